/*
 * Drives opacity editing from a slider. Each change previews the value as alpha on the text render
 * container and stores it in a shared IntRef. Commit passes that ref to the layer update through
 * the view model, restores the bottom menu and rebuilds the toolbar.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.editor.presentation.views.SliderToolView
import com.peltalia.leto.features.fonts.presentation.editors.staticfont.ToolbarAdapter
import kotlin.jvm.internal.Ref

class OpacitySliderListener(private val currentOpacity: Ref.IntRef, private val fragment: CalligraphyEditorFragment, private val adapter: ToolbarAdapter) : SliderToolView.OnSliderListener {

    override fun onCommit() {
        fragment.viewModel.updateLayerEffect(OpacityUpdate(currentOpacity))
        // The preview alpha goes back to 1 after the value is handed to the layer update.
        fragment.binding.textRenderContainer.alpha = 1f
        fragment.addViewToBottomMenu()
        val font = fragment.calligraphyFont
        // Toolbar buttons are rebuilt from the font's metadata as read after the update call.
        adapter.updateToolbarButtons(fragment.createToolbarByMetadata(fragment.viewModel.getMetadata(font.id)))
    }

    override fun onValueChanged(progress: Int) {
        currentOpacity.element = progress
        // Progress is read as a percent, so 50 gives alpha 0.5; converting to Float first keeps
        // the division from truncating to 0.
        fragment.binding.textRenderContainer.alpha = progress.toFloat() / 100f
    }
}
