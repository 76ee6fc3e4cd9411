package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import com.peltalia.leto.utils.getBitmapOfView

class CanvasBitmapProvider(private val canvasForPicker: ConstraintLayout) : Function0<Bitmap?> {
    /**
     * Takes a fresh snapshot on every call. The result may be null.
     */
    override fun invoke(): Bitmap? = canvasForPicker.getBitmapOfView()
}
