package com.peltalia.leto.utils

import android.view.View

/**
 * Runs the click block at most once per interval in milliseconds.
 */
class DebounceOnClickListener(
    private val interval: Long,
    private val listenerBlock: (View) -> Unit
): View.OnClickListener {

    /**
     * Starting at 0 lets the first click through.
     */
    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With interval 500, clicks at t, t+300 and t+600 run the block at t and t+600; ignored
        // clicks do not move the window.
        if (currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            listenerBlock(v)
        }
    }
}
