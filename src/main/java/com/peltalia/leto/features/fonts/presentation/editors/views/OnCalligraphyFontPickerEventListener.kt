/*
 * Callbacks from a calligraphy font picker: a font tap and a keyboard-hide request.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import com.peltalia.leto.features.fonts.domain.model.TextFontItem

interface OnCalligraphyFontPickerEventListener {
    fun onFontClick(font: TextFontItem)
    fun hideKeyboard()
}
