@file:JvmName("DimenUtilsKt")

package com.peltalia.leto.utils

import android.content.res.Resources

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
