/*
 * Clips a bitmap to a mask shape. The mask is fitted, scaled, offset and rotated into a
 * transparent layer the size of the source. The alpha of that layer then keeps the source pixels,
 * or removes them when inverted. The result is a new bitmap; only the temporary mask layer is
 * recycled here.
 */
package com.peltalia.leto.features.editor.presentation.mask

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.peltalia.leto.features.editor.domain.models.project.scene.MaskStyle

object MaskUtils {

    fun applyMask(source: Bitmap, maskBitmap: Bitmap, style: MaskStyle, density: Float = 1f): Bitmap {
        val w = source.width
        val h = source.height

        // Fit the mask into the source bounds, keeping its aspect ratio
        val maskAspect = maskBitmap.width.toFloat() / maskBitmap.height
        val targetAspect = w.toFloat() / h
        // Worked example: a 200x100 mask (aspect 2) into a 300x300 source is wider than the
        // target, so it becomes 300 wide and 150 high with a top of 75, giving the rect (0, 75,
        // 300, 225).
        val destRect = if (maskAspect > targetAspect) {
            val scaledH = w / maskAspect
            val top = (h - scaledH) / 2f
            RectF(0f, top, w.toFloat(), top + scaledH)
        } else {
            val scaledW = h * maskAspect
            val left = (w - scaledW) / 2f
            RectF(left, 0f, left + scaledW, h.toFloat())
        }

        // Scales about the rect's centre. For example, scale 2 turns 300x150 into 600x300 around
        // the same centre, and the canvas clips whatever falls outside it.
        val scale = style.scale.coerceIn(0.1f, 10f)
        if (scale != 1f) {
            val cx = destRect.centerX()
            val cy = destRect.centerY()
            val newW = destRect.width() * scale
            val newH = destRect.height() * scale
            destRect.set(cx - newW / 2f, cy - newH / 2f, cx + newW / 2f, cy + newH / 2f)
        }

        // Offsets are multiplied by density, so with density 2 an offsetX of 10 moves the mask 20
        // pixels.
        destRect.offset(style.offsetX * density, style.offsetY * density)

        val maskResult = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val maskCanvas = Canvas(maskResult)
        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Rotates by style.rotation degrees around the centre of the rect after the offset.
        if (style.rotation != 0f) {
            maskCanvas.save()
            maskCanvas.rotate(style.rotation, destRect.centerX(), destRect.centerY())
            maskCanvas.drawBitmap(maskBitmap, null, destRect, maskPaint)
            maskCanvas.restore()
        } else {
            maskCanvas.drawBitmap(maskBitmap, null, destRect, maskPaint)
        }

        val output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val outputCanvas = Canvas(output)

        outputCanvas.drawBitmap(source, 0f, 0f, null)

        val porterDuff = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // DST_IN keeps source pixels where the mask is opaque, and DST_OUT keeps them where it is
        // transparent. Because the area outside destRect has zero alpha, that area is cleared
        // normally and kept when inverted.
        porterDuff.xfermode = PorterDuffXfermode(
            if (style.isInverted) PorterDuff.Mode.DST_OUT else PorterDuff.Mode.DST_IN
        )
        outputCanvas.drawBitmap(maskResult, 0f, 0f, porterDuff)

        maskResult.recycle()

        return output
    }
}
