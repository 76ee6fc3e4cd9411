/*
 * Pushes freshly loaded custom and system fonts with their tags into the picker, then marks the
 * font currently shown in the render view as selected.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView

internal class FontListUpdateLambda(
    private val picker: UnifiedFontPickerView,
    private val binding: FragmentStaticFontEditorBinding
) : Function4<List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>, Unit> {

    override fun invoke(
        customFonts: List<BaseContent>,
        systemFonts: List<BaseContent>,
        customTags: List<TagItem>,
        systemTags: List<TagItem>
    ) {
        picker.setFonts(customFonts, systemFonts, customTags, systemTags)
        // Selection is set after setFonts because the list was just replaced; when the render view
        // has no font, no selection call is made.
        binding.stRender.getFont()?.let { picker.setSelectedFont(it) }
    }
}
