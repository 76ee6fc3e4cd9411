/*
 * Returns a snapshot of the picker canvas layout as a bitmap each time it is invoked, or null when
 * the helper yields none.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import com.peltalia.leto.utils.getBitmapOfView

internal class CanvasBitmapProvider(private val canvasForPicker: ConstraintLayout) : Function0<Bitmap?> {
    override fun invoke(): Bitmap? {
        return canvasForPicker.getBitmapOfView();
    }
}
