/*
 * Runs once a calligraphy font family is resolved. It renders the captured text with that family's
 * typeface into a bitmap no wider than renderWidth. It then hands the bitmap and the
 * already-updated scene object to the view model's saveRenderedTextLayer.
 */
package com.peltalia.leto.features.editor.presentation

import android.content.Context
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata

private class CalligraphyTextLayerRender(
    private val context: Context,
    private val text: String,
    private val metadata: CalligraphyFontMetadata,
    private val renderWidth: Int,
    private val viewModel: EditorViewModel,
    private val updatedObj: SceneObject,
    private val requestRender: (Scene) -> Unit
) : (TextFontItem) -> Unit {
    override fun invoke(calligraphyFamily: TextFontItem) {
        val bmp = TextLayerRenderer.renderCalligraphy(
            context = context,
            text = text,
            metadata = metadata,
            typeface = calligraphyFamily.typeface,
            maxWidth = renderWidth
        )
        // Rendering must finish before saving, so the saved layer always matches the typeface
        // passed in. requestRender is forwarded, not called here, so whether a scene render
        // follows is up to saveRenderedTextLayer.
        viewModel.saveRenderedTextLayer(
            updatedObj = updatedObj,
            bitmap = bmp,
            requestRender = requestRender
        )
    }
}
