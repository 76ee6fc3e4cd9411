/*
 * Callbacks from a unified font picker: a BaseContent font tap and a keyboard-hide request.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import com.peltalia.leto.features.fonts.domain.model.BaseContent

interface OnUnifiedFontPickerEventListener {
    fun onFontClick(font: BaseContent)
    fun hideKeyboard()
}
