/*
 * Supplies the current image both as a string and as a nullable bitmap.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

import android.graphics.Bitmap

interface ImageProvider {
    fun getCurrentImage(): String
    fun getCurrentBitmap(): Bitmap?
}
