/*
 * Callback that reports the list position of the plan the user picked.
 */
package com.peltalia.leto.ui.premium

interface OnPlanClickListener {
    fun onPlanClick(position: Int)
}
