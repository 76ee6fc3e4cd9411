/*
 * Callbacks HorizontalPalettePanelAdapter fires for the picker cell, the current-color exit cell
 * and palette colors.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

import com.peltalia.leto.features.fonts.domain.model.ColorEffect

interface OnHorizontalPalettePanelListener {
    public fun onPickerClicked()
    public fun onExit()
    public fun onColorPicked(color: ColorEffect)
}
