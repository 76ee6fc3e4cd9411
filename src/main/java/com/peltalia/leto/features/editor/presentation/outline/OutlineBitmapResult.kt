/*
 * Pairs a bitmap with the integer x and y offsets that travel with it.
 */
package com.peltalia.leto.features.editor.presentation.outline

import android.graphics.Bitmap

data class OutlineBitmapResult(
    val bitmap: Bitmap,
    val offsetX: Int,
    val offsetY: Int
)
