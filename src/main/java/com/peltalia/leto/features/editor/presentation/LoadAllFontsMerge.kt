/*
 * Holds the current fonts and tags until the other fonts and tags arrive. It then reports all four
 * together in a fixed order: current fonts, arriving fonts, current tags, arriving tags.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

internal class LoadAllFontsMerge(
    private val onResult:
        (
            currentFonts: List<BaseContent>,
            sysFonts: List<BaseContent>,
            currentTags: List<TagItem>,
            sysTags: List<TagItem>,
        ) -> Unit,
    private val cFonts: List<BaseContent>,
    private val cTags: List<TagItem>,
) {
    operator fun invoke(fonts: List<BaseContent>, tags: List<TagItem>) {
        onResult(cFonts, fonts, cTags, tags)
    }
}
