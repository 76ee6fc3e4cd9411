/*
 * Places a chosen sticker from a pack into the scene for the given path and saves it. It first
 * updates the object under edit, if there is one, with the file name, a scale, a centered offset
 * and package info for the sticker. It then saves either that object or a new sticker layer to the
 * project through updateLayerInProject and returns the resulting SingleSource. position must be a
 * valid index into pack.stickers.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.graphics.Bitmap
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import io.reactivex.SingleSource
import java.io.File

internal class StickerObjectEditor(
    private val width: Double,
    private val bitmap: Bitmap,
    private val pack: StickerItem,
    private val position: Int,
    private val viewModel: LayerEditorViewModel
) : (String) -> SingleSource<out String> {

    override fun invoke(path: String): SingleSource<out String> {
        val newEditableObject = viewModel.editableObject.value
            ?.copy(
                assetName = File(path).name,
                scale = Pair(width, bitmap.height * width / bitmap.width),
                offset = Pair((1.0 - width) / 2, (1.0 - bitmap.height * width / bitmap.width) / 2),
                cutPackageInfo = ContentPackageInfo(
                    packageAssetName = pack.localeName,
                    packageId = pack.getCorrectId(pack.id),
                    packageContentId = pack.stickers[position],
                    packageContentLimitation = if (pack.free) {
                        ContentLimitation.FREE
                    } else {
                        ContentLimitation.PREMIUM
                    }
                )
            )
        // When nothing is under edit, newEditableObject is null, and that null is written back
        // here.
        viewModel._editableObject.value = newEditableObject
        // Without an object under edit, a new sticker layer is created instead
        val sceneObject = viewModel.editableObject.value ?: SceneObject(
            objectType = SceneObjectType.STICKERS,
            assetName = File(path).name,
            scale = Pair(width, bitmap.height * width / bitmap.width),
            offset = Pair((1.0 - width) / 2, (1.0 - bitmap.height * width / bitmap.width) / 2),
            cutPackageInfo = ContentPackageInfo(
                objectType = SceneObjectType.STICKERS,
                packageAssetName = pack.localeName,
                packageId = pack.getCorrectId(pack.id),
                packageContentId = pack.stickers[position],
                packageContentLimitation = if (pack.free) {
                    ContentLimitation.FREE
                } else {
                    ContentLimitation.PREMIUM
                }
            )
        )
        return viewModel.projectEditInteractor.updateLayerInProject(viewModel.initParams.projectId, sceneObject)
    }
}
