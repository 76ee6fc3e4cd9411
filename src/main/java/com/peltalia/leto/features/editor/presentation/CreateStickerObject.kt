/*
 * Builds and stores the layer for a sticker just copied into the project, sized from the source
 * image and tagged with its pack details.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.BitmapFactory
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import io.reactivex.SingleSource
import java.io.File

internal class CreateStickerObject(
    private val stickerPath: String,
    private val viewModel: EditorViewModel,
    private val pack: StickerItem,
    private val fileName: String
) : (String) -> SingleSource<String> {
    override fun invoke(newStickerPath: String): SingleSource<String> {
        // Only the source image's dimensions are needed, so the bitmap is recycled right after.
        val bitmap = BitmapFactory.decodeFile(stickerPath)
        // Height relative to width, scaled to the 0.3 sticker width: a 200-wide, 100-high image
        // gives 0.15, and an unreadable file falls back to 0.3.
        val aspectRatio = if (bitmap != null) bitmap.height * 0.3 / bitmap.width else 0.3
        bitmap?.recycle()
        // The layer is 0.3 wide and placed at (0.35, (1 - height) / 2), which centers it, so the
        // 0.15 case sits at y 0.425; its asset path keeps only the copy's file name.
        return viewModel.projectEditInteractor.updateLayerInProject(
            viewModel.state.projectId,
            SceneObject().copy(
                objectType = SceneObjectType.STICKERS,
                assetPath = File(newStickerPath).name,
                size = Pair(0.3, aspectRatio),
                position = Pair(
                    0.7 / 2.0,
                    (1.0 - aspectRatio) / 2.0
                ),
                packageInfo = ContentPackageInfo(
                    objectType = SceneObjectType.STICKERS,
                    localName = pack.name,
                    localNameEn = pack.englishName,
                    packageId = pack.getCorrectId(pack.id),
                    packageAssetName = fileName,
                    limitation = if (pack.free) ContentLimitation.FREE
                    else ContentLimitation.PREMIUM
                )
            )
        )
    }
}
