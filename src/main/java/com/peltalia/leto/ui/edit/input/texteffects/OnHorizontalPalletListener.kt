/*
 * Callbacks from the horizontal strip: a color was chosen, or the exit cell was tapped.
 */
package com.peltalia.leto.ui.edit.input.texteffects

import com.peltalia.leto.ui.edit.common.model.ColorPallet

interface OnHorizontalPalletListener {
    fun onColorPicked(color: ColorPallet)
    fun onExit()
}
