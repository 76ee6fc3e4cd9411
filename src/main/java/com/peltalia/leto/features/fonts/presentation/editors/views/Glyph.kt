/*
 * Holds one character's bitmap with its stored width, indent, kerning and line spacing. A
 * TextDistance, multiplied by a scale, may override the spacing.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.graphics.Bitmap

import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata
import com.peltalia.leto.utils.GraphicsUtils

/**
 * Prepared glyph geometry for one source character before static font style is applied.
 */
data class Glyph(
    val character: Bitmap,
    val width: Float,
    val indent: Float,
    val kerning: Float,
    val lineSpacing: Float
) {
    fun getColoredGlyph(metadata: StaticFontMetadata?): Bitmap {
        return GraphicsUtils.applyOverlayColorOnImage(character, metadata?.color, true)
    }

    /**
     * A set characterDistance wins over stored kerning; for example, distance 4 at scale 1.5 gives
     * 6.
     */
    fun getKerning(textDistance: TextDistance, scale: Double): Float {
        return textDistance.characterDistance?.toFloat()?.times(scale)?.toFloat().let { it ?: kerning }
    }

    /**
     * Same rule: a scaled lineDistance wins over stored lineSpacing.
     */
    fun getLineSpace(textDistance: TextDistance, scale: Double): Float {
        return textDistance.lineDistance?.toFloat()?.times(scale)?.toFloat().let { it ?: lineSpacing }
    }
}
