/*
 * Glyph bitmap paired with its left and top drawing position.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.graphics.Bitmap

data class DrawingGlyph(val left: Float, val top: Float, val glyph: Bitmap)
