/*
 * Renders calligraphy text for a recolored layer once a font is known, then saves it through the
 * view model. The context, text, metadata, width and target object are captured at construction,
 * and invoking it with a TextFontItem does the work.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.content.Context

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.TextLayerRenderer
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata

private class LayerEditorViewModelRenderRecolorLayer(
    private val context: Context,
    private val text: String,
    private val updatedMeta: CalligraphyFontMetadata,
    private val canvasWidth: Int,
    private val viewModel: LayerEditorViewModel,
    private val updatedObject: SceneObject
) : (TextFontItem) -> Unit {
    /**
     * Only the typeface is taken from the font, and the captured canvasWidth sets the width. The
     * render runs before saveRenderedTextLayer stores the result against updatedObject.
     */
    override fun invoke(textFont: TextFontItem) {
        viewModel.saveRenderedTextLayer(updatedObject, TextLayerRenderer.renderCalligraphy(context, text, updatedMeta, textFont.typeface, canvasWidth))
    }
}
