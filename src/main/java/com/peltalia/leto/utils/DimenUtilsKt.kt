@file:JvmName("DimenUtilsKt")

package com.peltalia.leto.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager

/**
 * Uses the system density and truncates. For example, 3 at density 2.0 gives 6.
 */
val Int.px: Int
    get() {
        val density = Resources.getSystem().displayMetrics.density
        return (this * density).toInt()
    }

/**
 * For example, 1.5f at density 2.625 gives 3.94, which becomes 3.
 */
val Float.px: Int
    get() {
        val density = Resources.getSystem().displayMetrics.density
        return (this * density).toInt()
    }

/**
 * dp to px with the system density, truncated like [px]: getPx(16) at density 2.0 gives 32.
 */
@JvmName("getPxOf")
fun getPx(dp: Int): Int = dp.px

/**
 * The window height without the status and navigation bars.
 */
fun getScreenHeightWithoutSystemBars(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        return metrics.bounds.height() - insets.top - insets.bottom
    }
    // Before API 30 the display height already leaves out the navigation bar.
    val statusBarId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBar = if (statusBarId > 0) context.resources.getDimensionPixelSize(statusBarId) else 0
    return context.resources.displayMetrics.heightPixels - statusBar
}
