/*
 * Copies a bitmap into a new one with its corners rounded. The radius is a percentage of half the
 * shorter side, and the source is painted through a clamped BitmapShader into one rounded
 * rectangle on a transparent bitmap.
 */
package com.peltalia.leto.features.editor.presentation.views

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.graphics.createBitmap

object RoundedBitmapUtils {

    fun applyRoundedCorners(
        source: Bitmap,
        cornerRadiusPercent: Float
    ): Bitmap {
        val percent = cornerRadiusPercent.coerceIn(0f, 100f)
        // No rounding, or an empty bitmap, returns the source instance itself rather than a copy.
        if (percent <= 0f) return source

        val width = source.width
        val height = source.height
        if (width <= 0 || height <= 0) return source

        val maxCornerRadius = minOf(width, height) / 2f
        // For 200x100 at 50 percent, the maximum is 50 and the radius is 25; at 100 percent the
        // short sides become full semicircles.
        val radius = (percent / 100f) * maxCornerRadius

        val output = createBitmap(width, height)
        val canvas = Canvas(output)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)

        return output
    }
}
