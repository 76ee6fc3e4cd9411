/*
 * Frees the held bitmap's pixel memory when invoked; the isRecycled check makes any later call do
 * nothing.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap

internal class RecycleBitmapAction(private val bitmap: Bitmap) : Function0<Unit> {
    override fun invoke() {
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }
}
