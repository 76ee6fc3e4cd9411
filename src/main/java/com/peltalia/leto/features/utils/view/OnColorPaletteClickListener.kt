/*
 * Callbacks for palette cell taps; eyedropper handling is optional, with an empty default.
 */
package com.peltalia.leto.features.utils.view

import com.peltalia.leto.features.fonts.domain.model.ColorEffect

interface OnColorPaletteClickListener {
    fun onColorClick(item: ColorEffect)
    fun onColorReset()
    fun onPickerClick()
    fun onEyedropperClick() {}
}
