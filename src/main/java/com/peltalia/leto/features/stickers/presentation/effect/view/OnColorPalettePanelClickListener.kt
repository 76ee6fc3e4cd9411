/*
 * Callbacks PalettePanelAdapter fires for a palette color tap, the picker cell and the reset cell.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

import com.peltalia.leto.features.fonts.domain.model.ColorEffect

interface OnColorPalettePanelClickListener {
    public fun onColorClick(item: ColorEffect)
    public fun onPickerClick()
    public fun onColorReset()
}
