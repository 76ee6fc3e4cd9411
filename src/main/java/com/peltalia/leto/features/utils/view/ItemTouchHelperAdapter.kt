/*
 * Declares a callback for deleting the list item at a given adapter position.
 */
package com.peltalia.leto.features.utils.view

interface ItemTouchHelperAdapter {
    fun onItemDelete(position: Int)
}
