/*
 * Narrows content to the search request's selected tag; with no tag selected, the list passes
 * through unchanged.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.utils.Constants

internal class TagFilter(
    private val searchRequest: SearchRequest,
) : (List<BaseContent>) -> List<BaseContent> {
    override fun invoke(content: List<BaseContent>): List<BaseContent> {
        val currentTag = searchRequest.selectedTag ?: Constants.Tags.ALL_CONTENT_STATIC_FONT_TAG
        if (searchRequest.selectedTag == null) return content
        // Special tag keys select by type: user fonts are TextFontItems flagged as user fonts,
        // calligraphy keeps all TextFontItems and color keeps StaticFontItems, while any other tag
        // keeps items whose id is in its content names.
        return when (currentTag.tag.tag) {
            "systemTagAll" -> content
            "userFonts" -> content.filterIsInstance<TextFontItem>().filter { it.isUserFont }
            "calligraphyFonts" -> content.filter { it is TextFontItem }
            "colorFonts" -> content.filter { it is StaticFontItem }
            else -> content.filter { it.id in currentTag.contentNames }
        }
    }
}
