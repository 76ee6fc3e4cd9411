/*
 * Runs with the loaded content list. It picks the static font whose corrected id equals the scene
 * object's package id, then renders the text with that font into a bitmap as wide as the object's
 * share of the canvas. The bitmap and object then go to the view model's saveRenderedTextLayer,
 * which receives the render callback.
 */
package com.peltalia.leto.features.editor.presentation

import android.content.Context
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata

private class StaticFontTextLayerRender(
    private val updatedObj: SceneObject,
    private val canvasWidth: Int,
    private val context: Context,
    private val text: String,
    private val metadata: StaticFontMetadata,
    private val viewModel: EditorViewModel,
    private val requestRender: (Scene) -> Unit
) : (List<BaseContent>) -> Unit {
    override fun invoke(contents: List<BaseContent>) {
        // Only the first item whose id matches is considered. If nothing matches, or that first
        // match is not a StaticFontItem, the method returns without rendering or saving.
        val staticFont = contents.firstOrNull {
            it.getCorrectId(it.id) == updatedObj.packageInfo?.packageId
        } as? StaticFontItem ?: return

        // The object's width is a fraction of the canvas width, so 0.4 on a 1080 px canvas gives
        // 432 px. Results that truncate to 0 are raised to 1, so the renderer never gets a zero
        // width.
        val wPx = (updatedObj.size.first * canvasWidth).toInt().coerceAtLeast(1)
        val bmp = TextLayerRenderer.renderStaticFont(
            context = context,
            text = text,
            metadata = metadata,
            font = staticFont,
            maxWidth = wPx
        )
        viewModel.saveRenderedTextLayer(
            updatedObj = updatedObj,
            bitmap = bmp,
            requestRender = requestRender
        )
    }
}
