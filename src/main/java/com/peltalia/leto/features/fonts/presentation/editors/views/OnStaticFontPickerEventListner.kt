/*
 * Callbacks from a static font picker: a font tap and a keyboard-hide request.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import com.peltalia.leto.features.fonts.domain.model.StaticFontItem

interface OnStaticFontPickerEventListner {
    fun onFontClick(font: StaticFontItem)
    fun hideKeyboard()
}
