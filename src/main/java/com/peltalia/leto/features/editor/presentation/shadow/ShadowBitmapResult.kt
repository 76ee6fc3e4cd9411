/*
 * Bundles a bitmap with integer X and Y offsets.
 */
package com.peltalia.leto.features.editor.presentation.shadow

import android.graphics.Bitmap

data class ShadowBitmapResult(
    val bitmap: Bitmap,
    val offsetX: Int,
    val offsetY: Int
)
