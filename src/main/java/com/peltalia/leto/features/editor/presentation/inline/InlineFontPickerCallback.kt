/*
 * Fills a font picker once the four font and tag lists arrive, then marks the controller's current
 * font as selected.
 */
package com.peltalia.leto.features.editor.presentation.inline

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView

internal class InlineFontPickerCallback(
    private val picker: UnifiedFontPickerView,
    private val controller: InlineTextEditController
) : (List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>) -> Unit {

    override fun invoke(
        cFonts: List<BaseContent>,
        sFonts: List<BaseContent>,
        cTags: List<TagItem>,
        sTags: List<TagItem>
    ) {
        picker.setFonts(cFonts, sFonts, cTags, sTags)
        // The selection is applied after setFonts. If fontItem is null, no font is selected.
        controller.fontItem?.let { picker.setSelectedFont(it) }
    }
}
