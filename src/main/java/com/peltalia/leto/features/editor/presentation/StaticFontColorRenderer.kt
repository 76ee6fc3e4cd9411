/*
 * Re-renders a static-font text object with a new color after the content list loads. It is
 * invoked with that list and looks up the object's StaticFontItem by package id. It copies the
 * object with the recolored metadata, renders a bitmap and hands both to saveRenderedTextLayer. A
 * missing font, a non-StaticFont object, absent text or absent metadata ends the call without
 * rendering.
 */
package com.peltalia.leto.features.editor.presentation

import android.content.Context

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem

class StaticFontColorRenderer(
    private val obj: SceneObject,
    private val color: Int,
    private val context: Context,
    private val canvasWidth: Int,
    private val viewModel: EditorViewModel,
    private val requestRender: (Scene) -> Unit
) : (List<BaseContent>) -> Unit {
    override fun invoke(contents: List<BaseContent>) {
        // Unlike the calligraphy lookup, there is no user or fallback font here, so an unmatched
        // package id skips rendering entirely.
        val font = contents.find { it.getCorrectId(it.id) == obj.packageInfo?.packageId } as? StaticFontItem ?: return
        val config = obj.objectData as? SceneObjectContent.StaticFont ?: return
        val text = config.text ?: return

        val newObj = TextLayerRenderer.updateMetadataColor(obj, color)
        // A copy whose content is not StaticFont makes this cast throw ClassCastException.
        val newMeta = (newObj.objectData as SceneObjectContent.StaticFont).metadata ?: return

        // The full canvasWidth is passed here, with no margin subtracted, unlike the calligraphy
        // renderer.
        val bitmap = TextLayerRenderer.renderStaticFont(context, text, newMeta, font, canvasWidth)
        viewModel.saveRenderedTextLayer(newObj, bitmap, requestRender)
    }
}
