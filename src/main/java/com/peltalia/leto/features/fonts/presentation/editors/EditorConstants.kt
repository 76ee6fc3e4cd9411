/*
 * Holds fixed choices for the font editors: getBlendModes supplies a chosen set of
 * android.graphics.BlendMode values, and the list order is the order the callers receive.
 */
package com.peltalia.leto.features.fonts.presentation.editors

import android.graphics.BlendMode

object EditorConstants {

    fun getBlendModes(): List<BlendMode> {
        // listOf builds a new read-only list on each call; BlendMode needs API 29 or later.
        return listOf(
            BlendMode.COLOR,
            BlendMode.COLOR_BURN, BlendMode.COLOR_DODGE, BlendMode.DARKEN, BlendMode.DIFFERENCE,
            BlendMode.DST, BlendMode.DST_ATOP, BlendMode.DST_IN, BlendMode.DST_OVER,
            BlendMode.EXCLUSION, BlendMode.HUE, BlendMode.HARD_LIGHT, BlendMode.LIGHTEN,
            BlendMode.LUMINOSITY, BlendMode.MODULATE, BlendMode.MULTIPLY, BlendMode.OVERLAY,
            BlendMode.PLUS, BlendMode.SATURATION, BlendMode.SCREEN, BlendMode.SOFT_LIGHT,
            BlendMode.SRC, BlendMode.SRC_ATOP, BlendMode.SRC_IN, BlendMode.SRC_OVER,
        )
    }

    fun getPalleteColors() {

    }
}
