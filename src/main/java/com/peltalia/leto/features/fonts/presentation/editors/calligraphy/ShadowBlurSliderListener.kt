/*
 * Tracks blur slider moves. On commit it applies the last value to the layer and rebuilds the
 * toolbar from the current font's metadata.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.fonts.presentation.editors.staticfont.ToolbarAdapter
import kotlin.jvm.internal.Ref

class ShadowBlurSliderListener(
    val progress: Ref.IntRef,
    val fragment: CalligraphyEditorFragment,
    val adapter: ToolbarAdapter
) : com.peltalia.leto.features.editor.presentation.views.SliderToolView.OnSliderListener {
    override fun onCommit() {
        // Nothing reaches the view model while the slider is dragged; only the final value held in
        // progress is applied here.
        fragment.viewModel.updateLayerEffect(ShadowBlurUpdate(progress))
        fragment.addViewToBottomMenu()
        adapter.updateToolbarButtons(
            fragment.createToolbarByMetadata(
                fragment.viewModel.getMetadata(
                    fragment.calligraphyFont.id
                )
            )
        )
    }

    override fun onValueChanged(value: Int) {
        progress.element = value
    }
}
