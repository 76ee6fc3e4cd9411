/*
 * Loads the clean image for a content package. The first content item's type picks either its
 * sticker path list or its backdrop path list. The first path that contains the package's asset
 * name is decoded from disk, and the bitmap is returned wrapped in an Optional. The result is
 * empty when the list is empty, when the type is neither sticker nor background, when no path
 * matches, or when decoding fails.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StickerItem
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import java.util.Optional

internal class ClearImageBitmapLoader(
    private val packageInfo: ContentPackageInfo?
) : (List<BaseContent>) -> Optional<Bitmap> {

    override fun invoke(contents: List<BaseContent>): Optional<Bitmap> {
        var bitmap: Optional<Bitmap> = Optional.ofNullable(null)
        if (contents.isNotEmpty()) {
            val basePackage = contents[0]
            // Only the first item is inspected. Its contentType must agree with its class, because
            // the casts below throw ClassCastException otherwise.
            when (basePackage.contentType) {
                TypeContentScreen.STICKER -> {
                    basePackage as StickerItem
                    basePackage.cleanSticker.firstOrNull { path ->
                        path.contains(packageInfo?.packageAssetName ?: "")
                    }?.let { path ->
                        bitmap = Optional.ofNullable(BitmapFactory.decodeFile(path))
                    }
                }
                TypeContentScreen.BACKGROUND -> {
                    basePackage as BackgroundItem
                    basePackage.cleanBackdrops.firstOrNull { path ->
                        path.contains(packageInfo?.packageAssetName ?: "")
                    }?.let { path ->
                        bitmap = Optional.ofNullable(BitmapFactory.decodeFile(path))
                    }
                }
                else -> {}
            }
        }
        return bitmap
    }
}
