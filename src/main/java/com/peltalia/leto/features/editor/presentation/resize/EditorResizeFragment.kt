/*
 * Lets the user pick a canvas size for the editor, either from a horizontal list of presets or
 * from a custom-size panel, and animates a preview frame to match. Button clicks, list clicks and
 * panel edits only notify EditorResizeViewModel. The preview changes only in updateState, which
 * selects the matching preset, resizes the preview through onResolutionChanged and
 * processRatioSize, and pushes the size back into the panel. Sizing reads the measured size of
 * parentFrameMain, so it depends on layout having already happened. transformView then posts the
 * resize and the centring animation onto the preview view.
 */
package com.peltalia.leto.features.editor.presentation.resize

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R
import com.peltalia.leto.features.core.presentation.BaseFragment
import com.peltalia.leto.features.editor.domain.models.FrameProfile
import com.peltalia.leto.features.editor.domain.models.FrameSize
import com.peltalia.leto.features.editor.presentation.resize.adapter.OnResolutionClicked
import com.peltalia.leto.features.editor.presentation.resize.adapter.ResizeResolutionAdapter
import com.peltalia.leto.features.editor.presentation.resize.views.OnCustomSizeChanged
import com.peltalia.leto.features.editor.presentation.resize.views.ResizerCustomPanelView
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.Constants
import com.peltalia.leto.utils.argsParcelable
import com.peltalia.leto.utils.viewBinding
import com.peltalia.leto.utils.withArgs
import com.peltalia.leto.databinding.FragmentEditorResizeCanvasBinding

class EditorResizeFragment : BaseFragment<EditorResizeViewModel, EditorResizeState>() {

    companion object {

        /**
         * Puts the params in the fragment arguments under EDITOR_RESIZE_PARAMS, which is the key
         * initParams reads them back from.
         */
        fun newInstance(editorParams: EditorResizeParams): EditorResizeFragment =
            EditorResizeFragment().withArgs(EDITOR_RESIZE_PARAMS to editorParams)

        private const val EDITOR_RESIZE_PARAMS = "editor_resize_params"
        private const val TRANSFORM_ANIMATION_DURATION = 250L
    }

    private val binding: FragmentEditorResizeCanvasBinding by viewBinding(FragmentEditorResizeCanvasBinding::bind)

    /**
     * setView binds this panel to customResizePanel, and updateState forwards the proportion lock
     * and the canvas size to it.
     */
    private val customSizePanel = ResizerCustomPanelView()

    override fun viewModelClass() = EditorResizeViewModel::class.java

    override fun layoutResource() = R.layout.fragment_editor_resize_canvas

    val initParams by argsParcelable<EditorResizeParams>(EDITOR_RESIZE_PARAMS)

    @Deprecated("bug method")
    private fun processFixedSize(frameSize: FrameSize.FixedSize) {
        val parentViewHeight = binding.parentFrameMain.height
        val parentViewWidth = binding.parentFrameMain.width
        val newWidth: Int
        val newHeight: Int

        if (frameSize.height > frameSize.width) {
            val weightHeight = if (frameSize.width > parentViewWidth) {
                parentViewWidth.toDouble() / frameSize.width.toDouble()
            } else {
                frameSize.width.toDouble() / parentViewWidth.toDouble()
            }
            newHeight = parentViewHeight
            newWidth = (parentViewWidth * weightHeight).toInt()
        } else if (frameSize.height == frameSize.width) {
            // A square frame takes the whole parent area.
            newHeight = parentViewHeight
            newWidth = parentViewWidth
        } else {
            val weightWidth = if (frameSize.height > parentViewHeight) {
                parentViewHeight.toDouble() / frameSize.height.toDouble()
            } else {
                frameSize.height.toDouble() / parentViewHeight.toDouble()
            }
            newHeight = (parentViewHeight * weightWidth).toInt()
            newWidth = parentViewWidth
        }

        transformView(newWidth, newHeight)
    }

    private fun onResolutionChanged(frameProfile: FrameProfile) {
        // Aspect-ratio frames and fixed frames both go through the same ratio computation.
        when (frameProfile.frame) {
            is FrameSize.AspectRatio -> {
                processRatioSize(frameProfile.frame)
            }

            is FrameSize.FixedSize -> {
                processRatioSize(frameProfile.frame)
            }
        }
    }

    private fun processRatioSize(frameSize: FrameSize) {
        val newHeight: Int
        val newWidth: Int
        val parentViewHeight = binding.parentFrameMain.height
        val parentViewWidth = binding.parentFrameMain.width
        val weightRatio: Double

        // Width is the parent width scaled by widthRatio, and height is derived from that width
        // rather than from the parent height.
        val ratioWidth = (parentViewWidth * frameSize.widthRatio).toInt()
        val ratioHeight = (ratioWidth * frameSize.heightRatio).toInt()

        // Example: parent 1000 wide, widthRatio 1.0 and heightRatio 2.0 give 1000 by 2000. Since
        // 2000 exceeds the parent width, weightRatio is 0.5 and the frame becomes 500 wide by 1000
        // high.
        when {
            // it means, that height is higher for current aspect ratio
            // (just to fit height inside parent view)
            ratioHeight > parentViewWidth -> {
                weightRatio = parentViewWidth.toDouble() / ratioHeight.toDouble()
            }
            ratioWidth > parentViewHeight -> {
                weightRatio = parentViewHeight.toDouble() / ratioWidth.toDouble()
            }
            else -> {
                // The frame already fits, so it keeps its computed size.
                weightRatio = 1.0
            }
        }
        // Both sides are scaled by one factor, so their proportion holds up to integer truncation.
        newHeight = (ratioHeight * weightRatio).toInt()
        newWidth = (ratioWidth * weightRatio).toInt()

        transformView(newHeight, newWidth)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonAppUtil.hideKeyboard(requireView())
        setView()
    }

    private fun setView() {
        // These handlers only call the view model, and the preview is resized later in
        // updateState.
        binding.btnSaveResolution.setOnClickListener {
            viewModel.saveResolution()
        }
        binding.btnEditorResizeBack.setOnClickListener {
            viewModel.onBackPressed()
        }

        binding.framesList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.framesList.adapter =
            ResizeResolutionAdapter(Constants.ResizerEditor.FRAME_PRESETS).apply {
                setOnResolutionClickListener(object : OnResolutionClicked {
                    // The custom preset only opens the panel, and the chosen size arrives later
                    // through onCanvasChanged.
                    override fun onCustomPresetClick() {
                        customSizePanel.setVisible(true)
                    }

                    override fun onResolutionClick(frameSize: FrameProfile) {
                        viewModel.processFrameProfile(frameSize)
                    }
                })
            }

        customSizePanel.setViews(binding.customResizePanel)
        customSizePanel.setCustomSizeListener(object : OnCustomSizeChanged {
            override fun isProportionEnabled(isOn: Boolean) {
                viewModel.setProportionEnabled(isOn)
            }

            override fun onCanvasChanged(height: Int, width: Int) {
                // Sends the custom size to the view model only after one transform animation's
                // duration has passed.
                binding.root.postDelayed({
                    viewModel.processFrameProfile(
                        FrameProfile(
                            "Custom",
                            FrameSize.FixedSize(
                                height = height, width = width
                            )
                        )
                    )
                }, TRANSFORM_ANIMATION_DURATION)
            }

            override fun onPanelClosed() {
            }

        })
    }

    /**
     * The parent size is read at call time, and the posted block then runs the resize and the
     * animation from the preview view's message queue.
     */
    private fun transformView(newWidth: Int, newHeight: Int) {
        val parentViewHeight = binding.parentFrameMain.height
        val parentViewWidth = binding.parentFrameMain.width
        val mainFrame = binding.previewFrame
        mainFrame.post {
            // Replaces the preview's layout params with plain ViewGroup.LayoutParams of the new
            // size.
            mainFrame.layoutParams = ViewGroup.LayoutParams(newWidth, newHeight)

            // The offsets centre the frame. A parent 1000 wide and a frame 600 wide give
            // translationX 200, and integer division drops the half pixel when the difference is
            // odd.
            val animatorTranslationY = ObjectAnimator.ofFloat(mainFrame, "translationY", (((parentViewHeight - newHeight)) / 2).toFloat()).apply { duration = TRANSFORM_ANIMATION_DURATION }
            val animatorTranslationX = ObjectAnimator.ofFloat(mainFrame, "translationX", (((parentViewWidth - newWidth)) / 2).toFloat()).apply { duration = TRANSFORM_ANIMATION_DURATION }

            val animatorSet = AnimatorSet()
            // X and Y translation run together over the same duration.
            animatorSet.play(animatorTranslationX).with(animatorTranslationY)
            animatorSet.start()
            mainFrame.requestLayout()
        }
    }

    override fun updateState(state: EditorResizeState) {
        // Relies on setView having already installed the ResizeResolutionAdapter and bound the
        // panel views.
        customSizePanel.setProportionLock(state.isProportionEnabled)
        (binding.framesList.adapter as ResizeResolutionAdapter).apply {
            setSelectedItem(state.currentCanvasSize.presetName)
        }
        // The preset is looked up by name. If no preset matches, the preview is not resized, but
        // the panel still receives the size below.
        val frameSize = Constants.ResizerEditor.FRAME_PRESETS.find { it.name == state.currentCanvasSize.presetName }
        frameSize?.let {
            // For the custom preset, the height and width held in state replace the preset's own
            // frame.
            if (state.currentCanvasSize.presetName == Constants.ResizerEditor.CUSTOM_PRESET.name) {
                onResolutionChanged(FrameProfile(Constants.ResizerEditor.CUSTOM_PRESET.name, FrameSize.FixedSize(state.currentCanvasSize.height, state.currentCanvasSize.width)))
            } else {
                onResolutionChanged(frameSize)
            }
        }
        state.currentCanvasSize.let {
            customSizePanel.setSize(it.height, it.width)
        }
    }
}
