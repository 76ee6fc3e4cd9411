/*
 * Color id with its blend mode, user-color flag and mask flag.
 */
package com.peltalia.leto.features.utils.view

import android.graphics.BlendMode

data class CurrentColor(
    val colorId: String,
    val blendMode: BlendMode,
    val isUserColor: Boolean,
    var useMask: Boolean = false
)
