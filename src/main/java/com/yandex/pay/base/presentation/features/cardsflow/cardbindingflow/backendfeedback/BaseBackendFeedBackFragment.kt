/*
 * Base fragment for a screen that shows a backend session id and lets the user copy it, restart
 * the flow or close. The subclass supplies the view model, while the view model drives the
 * fragment: each state it emits is rendered into the session id text and its copy click handler.
 * The bottom button and the system back press both call restartFlow, and the close button calls
 * close. Subclasses must also decide how the copy confirmation snackbar is shown, and may react to
 * side effects.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.databinding.YpayFragmentAddcardBackendFeedbackBinding
import com.yandex.pay.core.design.extensions.getCompatDrawable
import com.yandex.pay.core.mvi.components.observe
import com.yandex.pay.core.design.R as CoreDesign
import com.yandex.pay.strings.R as CoreStrings

public abstract class BaseBackendFeedBackFragment :
    Fragment(R.layout.ypay_fragment_addcard_backend_feedback) {

    protected val binding by viewBinding(YpayFragmentAddcardBackendFeedbackBinding::bind)

    public abstract val viewModel: BaseBackendFeedBackViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so it only replaces the default back
        // behaviour while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this@BaseBackendFeedBackFragment) {
            viewModel.restartFlow()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Observation is bound to the view lifecycle, so render is not called after the view
            // is destroyed.
            observe(
                viewLifecycleOwner,
                render = ::render,
                sideEffect = ::sideEffect
            )
        }
        setBottomButtonClick()
        setCloseButtonClick()
    }

    /**
     * The default is a no-op, so side effects are ignored unless a subclass overrides this.
     */
    protected open fun sideEffect(addCardBackendFeedbackSideEffect: AddCardBackendFeedbackSideEffect) {}

    private fun render(uiState: AddCardBackendFeedbackUiState) {
        setErrorText(uiState)
        // The click listener is set again on every render, so it always copies the session id from
        // the latest state.
        setErrorTextClick(uiState)
    }

    private fun setBottomButtonClick() {
        binding.ypayButton.setOnClickListener { viewModel.restartFlow() }
    }

    private fun setCloseButtonClick() {
        binding.ypayClose.setOnClickListener { viewModel.close() }
    }

    // Shows the session id followed by an inline copy icon sized to the text
    private fun setErrorText(uiState: AddCardBackendFeedbackUiState) {
        val ypayIcCopy = requireContext().getCompatDrawable(CoreDesign.drawable.ypay_ic_content_copy)
        // The icon is a square whose side equals the text size in pixels, so a 42px text size
        // gives a 42x42 icon.
        ypayIcCopy?.setBounds(
            0,
            0,
            binding.ypayUnknownErrorInfo.ypayUnknownErrorTextviewSessionId.textSize.toInt(),
            binding.ypayUnknownErrorInfo.ypayUnknownErrorTextviewSessionId.textSize.toInt()
        )
        // The image getter ignores the src value and returns the copy icon for every img tag.
        binding.ypayUnknownErrorInfo.ypayUnknownErrorTextviewSessionId.text =
            Html.fromHtml(
                uiState.sessionId.value + "<img src=\"image\"/>",
                Html.FROM_HTML_MODE_COMPACT,
                { ypayIcCopy },
                null
            )
    }

    private fun setErrorTextClick(uiState: AddCardBackendFeedbackUiState) {
        binding.ypayUnknownErrorInfo.ypayUnknownErrorTextviewSessionId.setOnClickListener {
            val clipboard =
                binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", uiState.sessionId.value)
            clipboard.setPrimaryClip(clip)
            createSnackBar(
                getString(CoreStrings.string.ypay_payment_result_error_copy_code),
                SNACK_BAR_DURATION
            )
        }
    }

    /**
     * Subclasses decide how the message is shown and how the duration value is used.
     */
    protected abstract fun createSnackBar(message: String, duration: Int)

    private companion object {
        const val SNACK_BAR_DURATION = 1_000
    }
}
