/*
 * Converts between dp and px using the system display density, not the app's resources.
 */
package com.peltalia.leto.utils

import android.content.res.Resources

object DimenUtil {

    fun toPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        // The result is truncated: 3 dp at density 2.625 is 7.875, giving 7.
        return (dp * density).toInt()
    }

    fun Int.toDp(): Int {
        val density = Resources.getSystem().displayMetrics.density
        // Also truncates, so 7.toDp() at density 2.625 gives 2.
        return (this / density).toInt()
    }
}
