/*
 * Reacts to font picker events in the calligraphy editor by switching the editor to the tapped
 * font, and hides the soft keyboard of the test input when the picker asks.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.databinding.FragmentCalligraphyEditorBinding
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TextFontItem
import com.peltalia.leto.features.fonts.presentation.editors.views.OnUnifiedFontPickerEventListener
import com.peltalia.leto.features.fonts.presentation.editors.views.UnifiedFontPickerView
import com.peltalia.leto.utils.CommonAppUtil

class PickerEventListener(
    private val binding: FragmentCalligraphyEditorBinding,
    private val fragment: CalligraphyEditorFragment,
    private val picker: UnifiedFontPickerView
) : OnUnifiedFontPickerEventListener {
    override fun onFontClick(font: BaseContent) {
        // Only TextFontItem clicks change anything; other content types are ignored.
        if (font is TextFontItem) {
            binding.fontNameTitle.text = font.localeName
            binding.favoriteBtn.setImageResource(fragment.isFavorite(font))
            // The tapped font's stored metadata is pushed before calligraphyFont changes, and
            // updateTextRenderFont runs last, once both the fragment and viewModel.content hold
            // the new font.
            fragment.viewModel.updateMetadata(fragment.viewModel.getMetadata(font.id))

            fragment.calligraphyFont = font
            fragment.viewModel.content = font
            picker.setSelectedFont(font)
            fragment.updateTextRenderFont()
        }
    }

    override fun hideKeyboard() {
        CommonAppUtil.hideKeyboard(binding.testInput)
    }
}
