/*
 * Frees the given bitmap and skips the recycle if it is already recycled, so the action can run
 * more than once.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.graphics.Bitmap

internal class RecycleBitmapAction(private val resultBm: Bitmap) : () -> Unit {
    override fun invoke() {
        if (!resultBm.isRecycled) resultBm.recycle()
    }
}
