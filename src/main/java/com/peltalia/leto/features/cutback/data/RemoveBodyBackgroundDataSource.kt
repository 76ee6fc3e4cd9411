package com.peltalia.leto.features.cutback.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.peltalia.leto.features.cutback.data.segmenter.SelfieSegmentation

// Удаление фона через SelfieSegmentation: маска модели (256×256) растягивается обратно до размера фото.
class RemoveBodyBackgroundDataSource {

    /**
     * Mask of the photo's size: white, with the person probability as alpha (the form
     * ImageEditingView.loadMask applies with DST_IN).
     */
    fun getMaskBackground(input: Bitmap): Bitmap? {
        val segmentation = SelfieSegmentation()
        try {
            val mask = segmentation.segment(input)
            return Bitmap.createScaledBitmap(mask, input.width, input.height, true)
        } finally {
            segmentation.close()
        }
    }

    /**
     * The photo with everything the mask leaves out made transparent.
     */
    fun removeBackground(input: Bitmap): Bitmap? {
        val mask = getMaskBackground(input) ?: return null
        val result = input.copy(Bitmap.Config.ARGB_8888, true).apply { setHasAlpha(true) }
        Canvas(result).drawBitmap(
            mask,
            0f,
            0f,
            Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
        )
        return result
    }
}
