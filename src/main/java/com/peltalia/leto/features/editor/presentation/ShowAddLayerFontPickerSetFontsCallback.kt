/*
 * Passes four lists straight to the font picker's setFonts, so it can be handed around as a
 * four-argument callback.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView

internal class ShowAddLayerFontPickerSetFontsCallback(
    private val picker: UnifiedFontPickerView
) : (List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>) -> Unit {
    /**
     * Argument order must match setFonts: the two content lists first, then the two tag lists.
     */
    override fun invoke(
        cFonts: List<BaseContent>,
        sFonts: List<BaseContent>,
        cTags: List<TagItem>,
        sTags: List<TagItem>
    ) = picker.setFonts(cFonts, sFonts, cTags, sTags)
}
