/*
 * Swaps the font of one text layer in a scene and re-renders it. When invoked with the current
 * scene, it finds the layer by objectId and builds updated package info from newFontItem. For a
 * calligraphy layer or a static font layer, it then renders a new bitmap through
 * TextLayerRenderer. It hands the updated layer and the bitmap to viewModel.saveRenderedTextLayer
 * together with requestRender. A missing layer, a font item or content of the wrong type, or null
 * text or metadata ends the update silently with nothing saved.
 */
package com.peltalia.leto.features.editor.presentation

import android.content.Context
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem

internal class ChangeTextFontUpdate(
    private val objectId: String,
    private val newFontItem: BaseContent,
    private val context: Context,
    private val canvasWidth: Int,
    private val viewModel: EditorViewModel,
    private val requestRender: (Scene) -> Unit,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        val obj = scene.layers.firstOrNull { it.id == objectId } ?: return
        // The id from getCorrectId becomes the package id, and for static fonts it is also written
        // into the metadata id.
        val newCorrectId = newFontItem.getCorrectId(newFontItem.id)
        val newLimitation = if (newFontItem.free) ContentLimitation.FREE else ContentLimitation.PREMIUM
        val currentPkg = obj.packageInfo
        // Existing package fields such as packageAssetName are kept, and only the font identity and
        // limitation are replaced. A layer without package info gets a new one with an empty
        // packageAssetName.
        val newPkg = currentPkg?.copy(
            localName = newFontItem.name,
            localNameEn = newFontItem.englishName,
            packageId = newCorrectId,
            limitation = newLimitation,
        ) ?: ContentPackageInfo(
            objectType = obj.objectType,
            localName = newFontItem.name,
            localNameEn = newFontItem.englishName,
            packageId = newCorrectId,
            packageAssetName = "",
            limitation = newLimitation,
        )

        // Layer types other than CALLIGRAPHY and FONTS are left untouched.
        when (obj.objectType) {
            SceneObjectType.CALLIGRAPHY -> {
                val calligraphyFont = newFontItem as? TextFontItem ?: return
                val oldOd = obj.objectData as? SceneObjectContent.CalligraphyFont ?: return
                val text = oldOd.text ?: return
                val metadata = oldOd.metadata ?: return
                // Only the package info changes in this branch: the calligraphy content and its
                // metadata keep their old values, and the new typeface is used here only to render
                // the bitmap.
                val updatedObj = obj.copy(packageInfo = newPkg)
                val density = context.resources.displayMetrics.density
                // Canvas width minus 20dp of padding, at least 1px
                val maxWidthPx = (canvasWidth - (20 * density).toInt()).coerceAtLeast(1)
                val bitmap = TextLayerRenderer.renderCalligraphy(
                    context, text, metadata, calligraphyFont.typeface, maxWidthPx,
                )
                viewModel.saveRenderedTextLayer(updatedObj, bitmap, requestRender)
            }
            SceneObjectType.FONTS -> {
                val staticFont = newFontItem as? StaticFontItem ?: return
                val oldOd = obj.objectData as? SceneObjectContent.StaticFont ?: return
                val text = oldOd.text ?: return
                val metadata = oldOd.metadata ?: return
                val newMetadata = metadata.copy(id = newCorrectId)
                val newObjectData = oldOd.copy(metadata = newMetadata)
                val updatedObj = obj.copy(objectData = newObjectData, packageInfo = newPkg)
                // Static fonts are rendered at the full canvasWidth, with no padding subtracted as
                // in the calligraphy branch.
                val bitmap = TextLayerRenderer.renderStaticFont(
                    context, text, newMetadata, staticFont, canvasWidth,
                )
                viewModel.saveRenderedTextLayer(updatedObj, bitmap, requestRender)
            }
            else -> {}
        }
    }
}
