/*
 * Keeps only the content items whose corrected id from getCorrectId equals the package's
 * packageId, in their original order. With a null packageInfo, each item is compared against null.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.fonts.domain.model.BaseContent

internal class ClearImageByPackageFilter(
    private val packageInfo: ContentPackageInfo?
) : (List<BaseContent>) -> List<BaseContent> {

    override fun invoke(contents: List<BaseContent>): List<BaseContent> {
        return contents.filter { stickerItem -> stickerItem.getCorrectId(stickerItem.id) == packageInfo?.packageId }
    }
}
