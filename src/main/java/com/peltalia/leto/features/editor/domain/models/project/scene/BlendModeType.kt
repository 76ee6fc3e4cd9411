/*
 * Lists the layer blend modes the project model can store and maps each one to Android's BlendMode
 * for drawing.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import android.graphics.BlendMode

enum class BlendModeType {
    NORMAL, MULTIPLY, SCREEN, OVERLAY, SOFT_LIGHT, LIGHTEN, DARKEN,
    COLOR_BURN, COLOR_DODGE, DIFFERENCE, EXCLUSION,
    HARD_LIGHT, HUE, SATURATION, COLOR, LUMINOSITY,
    PLUS;

    /**
     * android.graphics.BlendMode exists only from API level 29, so this call needs that level or
     * higher.
     */
    fun toAndroidBlendMode(): BlendMode? {
        return when (this) {
            // NORMAL has no counterpart here and returns null, so callers must handle a null
            // result.
            NORMAL      -> null
            MULTIPLY    -> BlendMode.MULTIPLY
            SCREEN      -> BlendMode.SCREEN
            OVERLAY     -> BlendMode.OVERLAY
            SOFT_LIGHT  -> BlendMode.SOFT_LIGHT
            LIGHTEN     -> BlendMode.LIGHTEN
            DARKEN      -> BlendMode.DARKEN
            COLOR_BURN  -> BlendMode.COLOR_BURN
            COLOR_DODGE -> BlendMode.COLOR_DODGE
            DIFFERENCE  -> BlendMode.DIFFERENCE
            EXCLUSION   -> BlendMode.EXCLUSION
            HARD_LIGHT  -> BlendMode.HARD_LIGHT
            HUE         -> BlendMode.HUE
            SATURATION  -> BlendMode.SATURATION
            COLOR       -> BlendMode.COLOR
            LUMINOSITY  -> BlendMode.LUMINOSITY
            PLUS        -> BlendMode.PLUS
        }
    }
}
