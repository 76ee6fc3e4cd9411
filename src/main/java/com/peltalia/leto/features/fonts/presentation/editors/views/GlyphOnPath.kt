/*
 * Bitmap with its advance width; kerning and indent default to zero.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.graphics.Bitmap

data class GlyphOnPath(
    val bitmap: Bitmap,
    val advanceWidth: Float,
    val kerning: Float = 0f,
    val indent: Float = 0f
)
