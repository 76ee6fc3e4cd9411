/*
 * Shows a web page with a close button. newInstance stores the link parameters in the arguments
 * bundle and initParams reads them back. onViewCreated then configures the WebView, sets the
 * toolbar title from each committed page, and loads the link.
 */
package com.peltalia.leto.features.webviewer.presentation

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentWebViewerBinding
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.core.presentation.EmptyState
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.viewBinding

class WebViewerFragment :
    BaseFragment<WebViewerViewModel, EmptyState>() {

    /**
     * Read from the arguments under WEB_LINK, so the fragment must be created through newInstance
     * or given a bundle with the same key.
     */
    val initParams: WebViewerParams by argsParcelable(WEB_LINK)

    private val binding by viewBinding(FragmentWebViewerBinding::bind)

    override fun layoutResource(): Int = R.layout.fragment_web_viewer

    override fun viewModelClass() = WebViewerViewModel::class.java

    override fun updateState(state: EmptyState) {
        /**
         * This method is not required for this fragment
         */
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Page scripts only run with this on, and it is set before loadUrl so the first page
            // already gets it.
            changePhoneWeb.settings.javaScriptEnabled = true

            closeBtn.setOnClickListener {
                viewModel.onBackPressed()
            }
            changePhoneWeb.webViewClient = object : WebViewClient() {
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)
                    // A null view or a page without a title leaves the toolbar title empty.
                    toolbarTitle.text = view?.title
                }
            }
            changePhoneWeb.loadUrl(initParams.link)
        }
    }

    companion object {
        private const val WEB_LINK = "WEB_LINK"

        fun newInstance(
            webViewerLink: WebViewerParams
        ): WebViewerFragment = WebViewerFragment().apply {
            arguments = bundleOf(WEB_LINK to webViewerLink)
        }
    }
}
