/*
 * Handles font picker events for the static font editor: a tapped static font is applied to the
 * render view, the fragment, the view model, the title and the favorite icon, and its stored
 * metadata is then passed back to the view model.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import com.peltalia.leto.databinding.FragmentStaticFontEditorBinding
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.OnUnifiedFontPickerEventListener
import com.peltalia.leto.utils.CommonAppUtil

class FontPickerListener(
    private val binding: FragmentStaticFontEditorBinding,
    private val fragment: StaticFontEditorFragment
) : OnUnifiedFontPickerEventListener {
    override fun onFontClick(font: BaseContent) {
        // Any other kind of BaseContent is ignored.
        if (font is StaticFontItem) {
            binding.stRender.setFont(font)
            fragment.localFont = font
            fragment.viewModel.content = font
            binding.fontNameTitle.text = font.localeName
            binding.favoriteBtn.setImageResource(fragment.isFavorite(font))
            // Metadata is looked up by the new font's id and handed to updateMetadata right after
            // the switch.
            val fontMetadata = fragment.viewModel.getMetadata(font.id)
            fragment.viewModel.updateMetadata(fontMetadata)
        }
    }

    override fun hideKeyboard() {
        // The test input field is passed to hideKeyboard as the view holding the keyboard.
        CommonAppUtil.hideKeyboard(binding.testInput)
    }
}
