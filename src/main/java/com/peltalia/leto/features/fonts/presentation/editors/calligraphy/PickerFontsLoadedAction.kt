/*
 * Runs when the picker's font and tag lists arrive, and passes the two font lists and two tag
 * lists to the picker unchanged and in the same order.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView

class PickerFontsLoadedAction(
    private val picker: UnifiedFontPickerView,
    private val fragment: CalligraphyEditorFragment
) : Function4<List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>, Unit> {
    override fun invoke(
        cFonts: List<BaseContent>,
        sFonts: List<BaseContent>,
        cTags: List<TagItem>,
        sTags: List<TagItem>
    ) {
        picker.setFonts(cFonts, sFonts, cTags, sTags)
        // The selection is set after the lists, so it marks the editor's current font among the
        // new ones.
        picker.setSelectedFont(fragment.calligraphyFont)
    }
}
