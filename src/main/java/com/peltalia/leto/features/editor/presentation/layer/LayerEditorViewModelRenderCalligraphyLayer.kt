/*
 * Renders calligraphy text once a font is known and saves the result through the view model. The
 * constructor captures the context, text, metadata, width and target object, and invoking it with
 * a TextFontItem does the work.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.content.Context

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.TextLayerRenderer
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata

private class LayerEditorViewModelRenderCalligraphyLayer(
    private val context: Context,
    private val text: String,
    private val updatedMeta: CalligraphyFontMetadata,
    private val layerWidth: Int,
    private val viewModel: LayerEditorViewModel,
    private val updatedObject: SceneObject
) : (TextFontItem) -> Unit {
    /**
     * Renders first, using only the typeface from the given font and the captured layerWidth, then
     * passes the result with updatedObject to saveRenderedTextLayer.
     */
    override fun invoke(textFont: TextFontItem) {
        viewModel.saveRenderedTextLayer(updatedObject, TextLayerRenderer.renderCalligraphy(context, text, updatedMeta, textFont.typeface, layerWidth))
    }
}
