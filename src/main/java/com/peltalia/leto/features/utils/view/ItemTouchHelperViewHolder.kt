/*
 * Lets a list row report whether it may be deleted.
 */
package com.peltalia.leto.features.utils.view

interface ItemTouchHelperViewHolder {
    fun isDeletable(): Boolean
}
