/*
 * Shows a bottom sheet that exports the current project as an image and lets the user share it,
 * post it to stories, save it to the gallery or send the project file. It has three panels (idle,
 * loading and error), and the view model's state picks which one is visible. On creation it sizes
 * the sheet, pads the panels for system bars, wires up the buttons, shows the loading panel and
 * starts the export; the export callbacks then switch to the idle panel with the bitmap, or to the
 * error panel. Each later state goes through updateState, which changes the visible panel, sends
 * the project file when asked, refreshes the resolution text, the preview bounds and the 4K
 * button, and rebinds the share buttons to the exported image path. The project size from the
 * state is kept in projectCanvasSize so a later layout pass can reuse it. Every image share,
 * stories post or gallery save first asks the view model for access; if access is refused, the
 * sheet closes and the subscription screen opens.
 */
package com.peltalia.leto.features.editor.presentation.export

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import com.peltalia.leto.R
import com.peltalia.leto.databinding.FragmentExportImageBinding
import com.peltalia.leto.features.core.presentation.BaseBottomSheetDialogFragment
import com.peltalia.leto.features.editor.domain.export.model.ExportImageScreenState
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.getScreenHeightWithoutSystemBars
import com.peltalia.leto.utils.recordCrash
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import com.peltalia.leto.tools.FileUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Bottom sheet for exporting the current project as an image or sharing the project file.
 *
 * ## Responsibilities
 * - Show the exported image preview and its resolution
 * - Handle share, stories, save-to-gallery and send-project actions
 * - Show loading/error states
 *
 * @see ExportImageViewModel For business logic
 */
class ExportImageFragment : BaseBottomSheetDialogFragment<ExportImageViewModel, ExportImageState>() {

    companion object {

        private const val EXPORT_IMAGE_PARAMS = "export_image_params"

        /**
         * Stores the params in the fragment arguments under EXPORT_IMAGE_PARAMS, where initParams
         * reads them back lazily.
         */
        fun newInstance(editorParams: ExportImageParams): ExportImageFragment = ExportImageFragment()
            .withArgs(EXPORT_IMAGE_PARAMS to editorParams)
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme
    override fun viewModelClass(): Class<ExportImageViewModel> = ExportImageViewModel::class.java
    override fun layoutResource(): Int = R.layout.fragment_export_image

    private val binding: FragmentExportImageBinding by viewBinding(FragmentExportImageBinding::bind)
    /**
     * Filled only from the arguments that newInstance sets.
     */
    val initParams: ExportImageParams by argsParcelable(EXPORT_IMAGE_PARAMS)

    /**
     * Canvas dimensions of the active project. Used to size the idle preview to the real
     * aspect ratio.
     */
    private var projectCanvasSize: Pair<Int, Int>? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the keyboard, sizes the sheet and pads the panels before any state is drawn.
        CommonAppUtil.hideKeyboard(requireView())
        setupDialogHeight()
        applyBottomInsets()

        // Sizes the preview to the project canvas; while projectCanvasSize is still null,
        // applyPreviewLayout does nothing.
        val previewArea = binding.exportImageIdle.previewAreaContainer
        val applyPreviewLayout = {
            projectCanvasSize?.let(::applyCanvasPreviewBounds)
        }
        // If the container is already measured and has no layout pending, the bounds are applied
        // now; if not, a one-time listener applies them after the next layout.
        if (previewArea.isLaidOut && !previewArea.isLayoutRequested) {
            applyPreviewLayout()
        } else {
            // Not measured yet: apply once the next layout pass has completed.
            previewArea.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first means it runs once rather than on every later
                    // layout change.
                    v.removeOnLayoutChangeListener(this)
                    applyPreviewLayout()
                }
            })
        }

        // Close buttons and idle listeners are wired before the export starts, so each panel works
        // as soon as it becomes visible.
        setCommonButtons()

        initIdleUI()
        // The loading panel stays visible until one of the export callbacks switches to IDLE or
        // ERROR.
        viewModel.showScreen(ExportImageScreenState.LOADING)

        viewModel.exportImage(
            successCallback = { mainBitmap ->
                viewModel.showScreen(ExportImageScreenState.IDLE)
                binding.exportImageIdle.previewExportImage.setImageBitmap(mainBitmap)
            },
            onBitmapGenerateError = {
                viewModel.showScreen(ExportImageScreenState.ERROR)
            }
        )
    }

    /**
     * Runs for every new state: the panel change comes first, then the project send, the
     * resolution, the 4K button and, when an image path exists, rebinding the share buttons.
     */
    override fun updateState(state: ExportImageState) {
        setCurrentScreenState(state.screenState)

        handleExportProject(state)
        setProjectImageSize(state.projectImageSize, state.is4kMode)
        update4kButton(state.isPremium, state.is4kMode)

        state.exportImagePath?.let {
            // Listeners are set again on each state with the current path, so a click always uses
            // the latest exported file.
            handleShareAction(it)
        }
    }

    private fun handleExportProject(state: ExportImageState) {
        // Nothing happens unless the state asks for a project export.
        if (!state.isExportProject) return

        // A missing path or a file that no longer exists on disk shows the error message without
        // trying to share.
        if (state.exportProjectPath == null || !File(state.exportProjectPath).exists()) {
            showExportError()
        } else {
            try {
                val file = File(state.exportProjectPath)
                // A content URI from FileProvider, together with the read-grant flag, lets the
                // chosen app read a file that is private to this app.
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.peltalia.leto.fileprovider",
                    file
                )

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "application/octet-stream" // binary file
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(Intent.createChooser(shareIntent, "Choose Client..."))
            } catch (e: Exception) {
                recordCrash(e)
                showExportError()
            }
        }

        // Reached on the success path and on both error paths, so the view model is told that each
        // export request has been handled.
        viewModel.onProjectExported()
    }

    /**
     * Takes constraintLayout8 from each of the three panels; listOfNotNull skips any panel that
     * lacks it.
     */
    private fun applyBottomInsets() {
        listOfNotNull(
            binding.exportImageIdle.root.findViewById<android.view.View>(R.id.constraintLayout8),
            binding.exportImageLoading.root.findViewById<android.view.View>(R.id.constraintLayout8),
            binding.exportImageError.root.findViewById<android.view.View>(R.id.constraintLayout8)
        ).forEach { contentView ->
            val initialBottom = contentView.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(bottom = initialBottom + systemBars.bottom)
                // Returns the insets unchanged so other views still get them.
                insets
            }
            // Asks for an inset dispatch now, so the padding applies without waiting for one.
            ViewCompat.requestApplyInsets(contentView)
        }
    }

    private fun setProjectImageSize(
        projectImageSize: Pair<Int, Int>?,
        is4kMode: Boolean = false
    ) {
        // A null size leaves the text, the preview and the stored canvas size as they were.
        if (projectImageSize == null) return
        // Remember the base size for later preview layout passes.
        projectCanvasSize = projectImageSize
        val baseDimensions = projectImageSize
        // For example, a 1080x1920 base has a longest edge of 1920 < 3840, so the factor is 2.0
        // and 2160x3840 is shown; a base with a longest edge of at least 3840 is shown as it is.
        val displayDimensions = if (is4kMode) {
            // 4K export scales the base dimensions so the longest edge reaches 3840.
            val maxCurrentDimension = maxOf(baseDimensions.first, baseDimensions.second)
            if (maxCurrentDimension < 3840) {
                val factor = 3840.0 / maxCurrentDimension
                val new4kWidth = (baseDimensions.first * factor).toInt()
                val new4kHeight = (baseDimensions.second * factor).toInt()
                Pair(new4kWidth, new4kHeight)
            } else {
                baseDimensions
            }
        } else {
            baseDimensions
        }
        binding.exportImageIdle.projectResolution.text =
            getString(R.string.export_image_size_template, displayDimensions.first, displayDimensions.second)
        // The preview uses the base size, not the 4K size; scaling keeps the ratio, so the shape
        // stays the same up to rounding.
        applyCanvasPreviewBounds(projectImageSize)
    }

    /**
     * Sizes the preview holder to the largest rectangle with the project's aspect ratio that
     * fits the measured container, so the framed preview matches the real export (base
     * resolution, no 4K upscale).
     */
    private fun applyCanvasPreviewBounds(projectSize: Pair<Int, Int>) {
        val container = binding.exportImageIdle.previewAreaContainer
        val holder = binding.exportImageIdle.previewCanvasHolder
        // Posting waits until the container has been measured; if it still has zero width or
        // height, the call ends and does not retry.
        container.post {
            val containerWidth = container.width
            val containerHeight = container.height
            if (containerWidth <= 0 || containerHeight <= 0) return@post
            // Raising each side to at least 1 keeps the divisions below from dividing by zero.
            val projectWidth = projectSize.first.coerceAtLeast(1)
            val projectHeight = projectSize.second.coerceAtLeast(1)

            // Fit projectWidth:projectHeight inside containerWidth x containerHeight.
            val fittedWidth: Int
            val fittedHeight: Int
            // For example, a 1000x800 container and a 1080x1920 project give a scaled height of
            // 1777, which is more than 800, so the height becomes 800 and the width becomes
            // 800*1080/1920 = 450.
            val scaledHeight = (containerWidth.toFloat() * projectHeight / projectWidth.toFloat()).toInt()
            if (scaledHeight <= containerHeight) {
                fittedWidth = containerWidth
                fittedHeight = scaledHeight
            } else {
                fittedHeight = containerHeight
                fittedWidth = (containerHeight.toFloat() * projectWidth / projectHeight).toInt()
            }

            val lp = holder.layoutParams as ConstraintLayout.LayoutParams
            // If the size is unchanged, layout params are not set again, which avoids an extra
            // layout pass.
            if (lp.width == fittedWidth && lp.height == fittedHeight) return@post
            lp.width = fittedWidth
            lp.height = fittedHeight
            // Anchor to all edges so it stays centered both ways.
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            holder.layoutParams = lp
        }
    }

    /**
     * Makes the sheet 92% of the screen height without system bars; for example, 2000 px gives
     * 2000 - 160 = 1840.
     */
    private fun setupDialogHeight() {
        val bottomSheetDialog = this.bottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )

        // Removes the sheet container's own background so only the content's background is drawn.
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)

        val contentRoot = binding.roundedRoot
        val screenHeight = getScreenHeightWithoutSystemBars(requireContext())
        val targetDialogHeight = screenHeight - (screenHeight * 0.08).toInt()

        // Posted so the content is attached; the sheet height and the peek height match,
        // collapsing is skipped and the sheet opens fully expanded.
        contentRoot.post {
            bottomSheet?.layoutParams = bottomSheet.layoutParams?.apply {
                height = targetDialogHeight
            }
            val behavior = bottomSheetDialog.behavior
            behavior.peekHeight = targetDialogHeight
            behavior.skipCollapsed = true
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // The new params are LinearLayout params, so the parent of contentRoot has to be a
            // LinearLayout for them to apply.
            contentRoot.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                targetDialogHeight
            )
            contentRoot.requestLayout()

            binding.root.requestLayout()
        }
    }

    private fun initIdleUI() {
        setTransparentBackground(0.5f)

        binding.exportImageIdle.apply {
            btnSendProject.setOnClickListener {
                // The result comes back through updateState as isExportProject with
                // exportProjectPath.
                viewModel.loadExportProject()
            }

            mode4kBtn.setOnClickListener {
                // The view model gets both callbacks; the preview changes to the regenerated
                // bitmap, or the error panel is shown.
                viewModel.toggle4kMode(
                    callback = { bitmap ->
                        viewModel.showScreen(ExportImageScreenState.IDLE)
                        previewExportImage.setImageBitmap(bitmap)
                    },
                    onError = {
                        viewModel.showScreen(ExportImageScreenState.ERROR)
                    }
                )
            }
        }
    }

    /**
     * Gives all three actions the same access check and the same path, and decodes the file when
     * the button is clicked.
     */
    private fun handleShareAction(filePath: String) {
        binding.exportImageIdle.apply {
            btnImageShare.setOnClickListener {
                // Every share/export action is gated by canPerformShareExportAction;
                // without access the paywall is shown instead.
                viewModel.canPerformShareExportAction { granted ->
                    if (granted) {
                        // BitmapFactory returns null if the file cannot be decoded.
                        val bitmap = BitmapFactory.decodeFile(filePath)
                        CommonAppUtil.shareAction(requireActivity(), bitmap, filePath, false)
                    } else {
                        closeExportSheetAndShowPaywall()
                    }
                }
            }

            btnPostStories.setOnClickListener {
                viewModel.canPerformShareExportAction { granted ->
                    if (granted) {
                        val bitmap = BitmapFactory.decodeFile(filePath)
                        // The last argument is true only for the stories action.
                        CommonAppUtil.shareAction(requireActivity(), bitmap, filePath, true)
                    } else {
                        closeExportSheetAndShowPaywall()
                    }
                }
            }

            btnSaveGallery.setOnClickListener {
                viewModel.canPerformShareExportAction { granted ->
                    if (granted) {
                        val bitmap = BitmapFactory.decodeFile(filePath)
                        // saveImage comes from FileUtil and is called on the decoded bitmap; the
                        // confirmation toast is shown after that call returns.
                        with(FileUtil) { bitmap.saveImage(requireContext()) }
                        Toast.makeText(
                            context,
                            R.string.saved_message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        closeExportSheetAndShowPaywall()
                    }
                }
            }
        }
    }

    /**
     * Dismisses the export sheet and opens the subscription screen after a short delay,
     * or immediately if the fragment has no activity.
     */
    private fun closeExportSheetAndShowPaywall() {
        bottomSheetDialog.dismiss()
        // Navigation waits 120 ms after dismiss starts, posted on the activity's window (the dismiss
        // detaches the sheet's own view). Without an activity it navigates at once.
        activity?.window?.decorView?.postDelayed(
            { viewModel.navigateToSubscription() },
            TimeUnit.MILLISECONDS.toMillis(120)
        ) ?: viewModel.navigateToSubscription()
    }

    private fun setCommonButtons() {
        // One dismiss action is shared by all three panels, so the sheet can be closed while
        // loading, idle or in error.
        val closeEvent = {
            bottomSheetDialog.dismiss()
        }

        binding.apply {
            exportImageIdle.btnCloseExport.setOnClickListener {
                closeEvent()
            }
            exportImageLoading.btnCloseExport.setOnClickListener {
                closeEvent()
            }
            exportImageError.btnCloseExport.setOnClickListener {
                closeEvent()
            }
        }
    }

    /**
     * Hides every panel and then shows the one for the state; any other enum value leaves all
     * three hidden.
     */
    private fun setCurrentScreenState(screenState: ExportImageScreenState) {
        binding.apply {
            val views = listOf(exportImageIdle, exportImageError, exportImageLoading)

            views.forEach {
                it.root.visibility = View.GONE
            }

            when (screenState) {
                ExportImageScreenState.IDLE -> exportImageIdle.root.visibility = View.VISIBLE
                ExportImageScreenState.LOADING -> exportImageLoading.root.visibility = View.VISIBLE
                ExportImageScreenState.ERROR -> exportImageError.root.visibility = View.VISIBLE
                else -> {}
            }
        }
    }

    private fun showExportError() {
        // The error is shown through the view model instead of directly, formatted by
        // Constants.Toast.
        viewModel.showMessage(
            Constants.Toast.getErrorMessage(
                context = requireContext(),
                text = getString(R.string.error_export_project)
            )
        )
    }

    /**
     * For premium users the button stays clickable and its colour shows whether 4K is on; for
     * others it is greyed to half alpha and cannot be clicked.
     */
    private fun update4kButton(isPremium: Boolean, is4kMode: Boolean) {
        binding.exportImageIdle.apply {
            if (isPremium) {
                mode4kBtn.setCardBackgroundColor(
                    resources.getColor(
                        if (is4kMode) R.color.export_image_background_panel
                        else R.color.export_4k_btn_premium,
                        null
                    )
                )
                mode4kBtn.isClickable = true
                mode4kBtn.alpha = 1.0f
            } else {
                mode4kBtn.setCardBackgroundColor(
                    resources.getColor(R.color.export_4k_btn_disabled, null)
                )
                mode4kBtn.isClickable = false
                mode4kBtn.alpha = 0.5f
            }
        }
    }
}
