/*
 * Slider callback for the blur tool that keeps the latest progress in a shared int holder while
 * dragging and writes it to the layer effect only on commit.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import kotlin.jvm.internal.Ref

class BlurSliderListener(
    private val currentBlur: Ref.IntRef,
    private val fragment: StaticFontEditorFragment,
    private val adapter: ToolbarAdapter
) : SliderToolView.OnSliderListener {
    override fun onCommit() {
        (fragment.viewModel as StaticFontEditorViewModel).updateLayerEffect { it.copy(blur = currentBlur.element.toFloat()) }
        fragment.addViewToBottomMenu()
        adapter.updateToolbarButtons(fragment.createToolbarByMetadata(fragment.viewModel.getMetadata(fragment.currentFontId())))
    }

    override fun onValueChanged(progress: Int) {
        // No model update happens here; the value waits in the holder until onCommit reads it.
        currentBlur.element = progress
    }
}
