/*
 * Declares one callback that receives the list position of an item to delete.
 */
package com.peltalia.leto.features.fonts.presentation

interface ItemTouchHelperAdapter {
    fun onItemDelete(position: Int)
}
