/*
 * Finds a palette entry by its id and resolves its color, or gives null when no entry has that id.
 */
package com.peltalia.leto.ui.edit.common.model

fun List<ColorPallet>.find(colorId: String): Any? {
    return find { pallet -> pallet.colorId == colorId }?.resolveColor()
}
