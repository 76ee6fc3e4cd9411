/*
 * Success handler for the last step that hands all four collected lists to onResult.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

internal class LoadTagsSuccess(
    private val onResult: (
        cAssets: List<BaseContent>,
        sAssets: List<BaseContent>,
        cTags: List<TagItem>,
        sTags: List<TagItem>
    ) -> Unit,
    private val cFonts: List<BaseContent>,
    private val sFonts: List<BaseContent>,
    private val cTags: List<TagItem>,
) : (List<TagItem>) -> Unit {
    /**
     * Argument order matches the callback: cFonts, sFonts, cTags, then the static tags just
     * received.
     */
    override fun invoke(sTags: List<TagItem>) = onResult(cFonts, sFonts, cTags, sTags)
}
