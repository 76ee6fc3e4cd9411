/*
 * Shows the content export bottom sheet and switches it between idle, loading and error layouts as
 * the view model's state changes. On view creation it sizes the sheet, pads the three layouts for
 * the system bars, wires the close, share and save buttons, and starts observing the view model's
 * image. The share and save actions use the bitmap currently held by the view model together with
 * the image path from the launch params. Errors and confirmations are sent to the view model as
 * toast messages rather than shown directly.
 */
package com.peltalia.leto.features.export.presentation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentContentExportBinding
import com.peltalia.leto.features.core.presentation.BaseBottomSheetDialogFragment
import com.peltalia.leto.features.export.presentation.model.ContentExportScreenState
import com.peltalia.leto.tools.FileUtil
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.getScreenHeightWithoutSystemBars
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ContentExportFragment :
    BaseBottomSheetDialogFragment<ContentExportViewModel, ContentExportState>() {

    companion object {
        /**
         * Argument key shared by newInstance, which writes the params, and initParams, which reads
         * them back.
         */
        private const val CONTENT_EXPORT_PARAMS = "content_export_params"

        fun newInstance(
            exportParams: ContentExportScreenParams,
        ) = ContentExportFragment().withArgs(
            CONTENT_EXPORT_PARAMS to exportParams
        )
    }

    /**
     * Read from the fragment arguments when first accessed; ContentExportFragmentModule also
     * exposes it to the injection graph.
     */
    val initParams: ContentExportScreenParams by argsParcelable(CONTENT_EXPORT_PARAMS)

    override fun viewModelClass(): Class<ContentExportViewModel> =
        ContentExportViewModel::class.java

    override fun layoutResource(): Int = R.layout.fragment_content_export

    private val binding: FragmentContentExportBinding by viewBinding(FragmentContentExportBinding::bind)

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CommonAppUtil.hideKeyboard(requireView())
        setupDialogHeight()
        applyBottomInsets()
        setCommonButtons()
        // The path is captured once here and reused by every later share click.
        handleShareAction(initParams.contentImagePath)
        setObservers()
    }

    /**
     * Each of the three included layouts must contain a view with id constraintLayout8; the
     * non-null assertions throw if any one is missing.
     */
    private fun applyBottomInsets() {
        listOf(
            binding.contentExportIdle.root.findViewById<View>(R.id.constraintLayout8)!!,
            binding.contentExportLoading.root.findViewById<View>(R.id.constraintLayout8)!!,
            binding.contentExportError.root.findViewById<View>(R.id.constraintLayout8)!!,
        ).forEach { target ->
            val initialBottom = target.paddingBottom
            // The starting padding is captured outside the listener, so repeated inset dispatches
            // always add to the same base instead of stacking. For example, 16px of padding and a
            // 48px navigation bar always give 64px.
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(target) { v, insets ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                v.updatePadding(
                    bottom = initialBottom + systemInsets.bottom
                )

                // Returns the insets unchanged, without consuming them.
                insets
            }
            // Triggers a dispatch so the padding is applied even if insets were delivered before
            // the listener was set.
            androidx.core.view.ViewCompat.requestApplyInsets(target)
        }
    }

    override fun updateState(state: ContentExportState) {
        handleScreenState(state.screen)
    }

    private fun handleScreenState(state: ContentExportScreenState) {
        // All three layouts are hidden first, so exactly one is visible for the three known
        // states.
        binding.apply {
            contentExportIdle.root.visibility = View.GONE
            contentExportError.root.visibility = View.GONE
            contentExportLoading.root.visibility = View.GONE
            // Any other screen state falls through to the empty branch and leaves no content
            // layout visible.
            when (state) {
                ContentExportScreenState.IDLE -> {
                    contentExportIdle.root.visibility = View.VISIBLE
                }

                ContentExportScreenState.LOADING -> {
                    contentExportLoading.root.visibility = View.VISIBLE
                }

                ContentExportScreenState.ERROR -> {
                    contentExportError.root.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }

    private fun handleShareAction(filePath: String) {
        binding.contentExportIdle.apply {
            // The share and stories buttons call shareAction with the same arguments, except for
            // the first boolean, which is false here and true for stories.
            btnImageShare.setOnClickListener {
                // If no bitmap has been produced yet, the click does nothing.
                viewModel.currentObjectImage.value?.let {
                    CommonAppUtil.shareAction(
                        requireActivity(),
                        it,
                        filePath,
                        false,
                        false,
                        { showExportError(getText(R.string.format_error).toString()) }
                    )
                }
            }
            btnPostStories.setOnClickListener {
                viewModel.currentObjectImage.value?.let {
                    CommonAppUtil.shareAction(
                        requireActivity(),
                        it,
                        filePath,
                        true,
                        false,
                        { showExportError(getText(R.string.format_error).toString()) }
                    )
                }
            }
            btnSaveGallery.setOnClickListener {
                viewModel.currentObjectImage.value?.let {
                    FileUtil.saveImage(it, requireContext())
                }
                viewModel.showMessage(
                    Constants.Toast.getDefaultMessage(
                        getString(R.string.saved_message),
                        R.drawable.ic_editor_add_photo,
                    )
                )
            }
        }
    }

    private fun setCommonButtons() {
        // Each state layout has its own close button, so the sheet can be dismissed from the idle,
        // loading or error state.
        binding.contentExportIdle.btnCloseExport.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        binding.contentExportLoading.btnCloseExport.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        binding.contentExportError.btnCloseExport.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }

    private fun setObservers() {
        // Null emissions are ignored, so the preview keeps the last bitmap it was given.
        viewModel.currentObjectImage.observe(viewLifecycleOwner) {
            it?.let { binding.contentExportIdle.previewExportImage.setImageBitmap(it) }
        }
    }

    internal fun showExportError(text: String?) {
        // A null text is replaced with an empty string before the error message is built.
        viewModel.showMessage(Constants.Toast.getErrorMessage(requireContext(), text.orEmpty()))
    }

    private fun setupDialogHeight() {
        val dialog = bottomSheetDialog
        val bottomSheet =
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Makes the sheet container transparent so the rounded root's own background shows. If the
        // container is not found, the safe calls skip it here and in the post block.
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)

        val roundedRoot = binding.roundedRoot
        val screenHeight = getScreenHeightWithoutSystemBars(requireContext())

        // The sheet takes 92% of the available screen height
        val targetHeight = screenHeight - (screenHeight * 0.08).toInt()

        // Sizing is deferred until the view has been posted to its message queue. The container
        // height, the peek height and the root height all receive the same targetHeight; for
        // example, a 2000px screen gives 2000 − 160 = 1840px.
        roundedRoot.post {
            bottomSheet?.let {
                val layoutParams = it.layoutParams
                layoutParams?.height = targetHeight
                it.layoutParams = layoutParams
            }

            // With the peek height equal to the full target height, collapsing skipped and the
            // state set to expanded, the sheet opens fully. Because it is hideable, it can still
            // be swiped away.
            val behavior = dialog.behavior
            behavior.peekHeight = targetHeight
            behavior.skipCollapsed = true
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // Replaces the root's layout params with LinearLayout params, which assumes its parent
            // is a LinearLayout.
            roundedRoot.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    targetHeight
                )
            // Both views are re-laid out so that the new heights take effect.
            roundedRoot.requestLayout()
            binding.root.requestLayout()
        }
    }

}
