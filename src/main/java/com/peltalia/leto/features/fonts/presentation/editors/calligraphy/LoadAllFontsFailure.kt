/*
 * Failure handler that reports the already loaded cFonts and leaves the other three lists empty.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

internal class LoadAllFontsFailure(
    private val onResult: (
        cAssets: List<BaseContent>,
        sAssets: List<BaseContent>,
        cTags: List<TagItem>,
        sTags: List<TagItem>
    ) -> Unit,
    private val cFonts: List<BaseContent>,
) : (Throwable) -> Unit {
    /**
     * The throwable is dropped, so three cFonts give onResult(those three, [], [], []).
     */
    override fun invoke(e: Throwable) = onResult(cFonts, listOf(), listOf(), listOf())
}
