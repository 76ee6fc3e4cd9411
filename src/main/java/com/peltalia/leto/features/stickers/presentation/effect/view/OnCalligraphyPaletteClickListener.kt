/*
 * Palette callbacks for a color tap, the picker and reset; the eyedropper callback defaults to
 * doing nothing.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

import com.peltalia.leto.features.fonts.domain.model.ColorEffect

interface OnCalligraphyPaletteClickListener {
    public fun onColorClick(item: ColorEffect)
    public fun onPickerClick()
    public fun onColorReset()
    public fun onEyedropperClick() = Unit
}
