/*
 * Re-renders a calligraphy text object with a new color once its font is known. The renderer is
 * built with the object, the color and the canvas details, then invoked with the resolved
 * TextFontItem. It copies the object with the recolored metadata, draws the text with the font's
 * typeface and passes the new object and bitmap to saveRenderedTextLayer.
 */
package com.peltalia.leto.features.editor.presentation

import android.content.Context

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.fonts.domain.model.TextFontItem

class CalligraphyColorRenderer(
    private val obj: SceneObject,
    private val color: Int,
    private val context: Context,
    private val canvasWidth: Int,
    private val viewModel: EditorViewModel,
    private val requestRender: (Scene) -> Unit
) : (TextFontItem) -> Unit {
    override fun invoke(font: TextFontItem) {
        // Objects whose content is not CalligraphyFont, or that have no text, are skipped
        // silently.
        val config = (obj.objectData as? SceneObjectContent.CalligraphyFont) ?: return
        val text = config.text ?: return

        val newObj = TextLayerRenderer.updateMetadataColor(obj, color)
        // The cast has no safe form, so a copy whose content is not CalligraphyFont throws
        // ClassCastException; null metadata just returns.
        val newMeta = (newObj.objectData as SceneObjectContent.CalligraphyFont).metadata ?: return

        // Total horizontal margin of 20dp, width kept at least 1px
        val margin = (20 * context.resources.displayMetrics.density).toInt()
        // With density 2.0 the margin is 40px, so a 1080px canvas gives 1040px; a 30px canvas
        // would give -10 and is raised to 1.
        val renderWidth = (canvasWidth - margin).coerceAtLeast(1)

        val bitmap = TextLayerRenderer.renderCalligraphy(context, text, newMeta, font.typeface, renderWidth)
        viewModel.saveRenderedTextLayer(newObj, bitmap, requestRender)
    }
}
