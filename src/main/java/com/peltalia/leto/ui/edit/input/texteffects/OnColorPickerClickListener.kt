/*
 * Callbacks for a palette: a color was tapped, or the picker cell was.
 */
package com.peltalia.leto.ui.edit.input.texteffects

import com.peltalia.leto.ui.edit.common.model.ColorPallet

interface OnColorPickerClickListener {
    fun onColorClick(item: ColorPallet)
    fun onPickerClick()
}
