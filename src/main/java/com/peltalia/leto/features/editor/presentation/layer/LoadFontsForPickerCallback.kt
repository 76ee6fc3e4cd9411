/*
 * Holds calligraphy fonts, static fonts and cTags collected earlier. When invoked with a second
 * tag list, it forwards all four to callback in a fixed order: calligraphy fonts, static fonts,
 * cTags, then the new tags.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

internal class LoadFontsForPickerCallback(
    private val callback: (
        List<BaseContent>,
        List<BaseContent>,
        List<TagItem>,
        List<TagItem>
    ) -> Unit,
    private val calligraphyFonts: List<BaseContent>,
    private val staticFonts: List<BaseContent>,
    private val cTags: List<TagItem>
) : (List<TagItem>) -> Unit {

    override fun invoke(tags: List<TagItem>) {
        callback.invoke(
            calligraphyFonts,
            staticFonts,
            cTags,
            tags
        )
    }
}
