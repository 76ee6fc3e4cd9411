/*
 * Callback for a tapped background, passing its string item and list position.
 */
package com.peltalia.leto.features.backgrounds.presentation

interface OnBackgroundClickListener {
    fun onBackgroundClick(item: String, position: Int)
}
