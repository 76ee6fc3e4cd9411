/*
 * Pairs a class index with its mask bitmap and that class's peak confidence.
 */
package com.peltalia.leto.features.cutback.data.test

import android.graphics.Bitmap

data class MaskResult(
    val classIndex: Int,
    val bitmap: Bitmap,
    val confidence: Float
)
