/*
 * Hands font and tag lists to a UnifiedFontPickerView. Invoking it passes all four lists straight
 * to setFonts in the same order, so the picker can be given wherever a four-argument callback is
 * expected.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView
import kotlin.jvm.internal.Lambda

internal class FontPickerFontsListener(
    private val picker: UnifiedFontPickerView,
) : Lambda<Unit>(4), Function4<List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>, Unit> {
    override fun invoke(
        cFonts: List<BaseContent>,
        sFonts: List<BaseContent>,
        cTags: List<TagItem>,
        sTags: List<TagItem>,
    ): Unit = picker.setFonts(cFonts, sFonts, cTags, sTags)
}
