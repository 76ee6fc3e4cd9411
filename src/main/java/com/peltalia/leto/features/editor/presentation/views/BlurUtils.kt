/*
 * Blurs a bitmap on the CPU with a separable box filter. Each row is averaged over a sliding
 * window into a temporary buffer, then each column of that buffer is averaged again into a result
 * array, which is copied into a new ARGB_8888 bitmap. Window sums are kept per channel and updated
 * by adding the pixel that enters and subtracting the one that leaves, so the cost per pixel does
 * not grow with the radius.
 */
package com.peltalia.leto.features.editor.presentation.views

import android.graphics.Bitmap

/**
 * Утилиты размытия (Box Blur).
 */
object BlurUtils {

    const val BLUR_REFERENCE_SIZE = 400f

    /**
     * CPU Box Blur в два прохода (горизонтальный + вертикальный).
     * Радиус ограничен сверху значением 25 * density (не меньше 25).
     *
     * @param source Исходное изображение.
     * @param radius Радиус размытия.
     * @param density Масштаб устройства (для dp-to-px конвертации радиуса).
     */
    fun applyBoxBlur(source: Bitmap, radius: Float, density: Float = 1f): Bitmap {
        // The radius is scaled by density, truncated and capped at 25·density, with the cap never
        // below 25. Radius 10 at density 2 gives 20 (cap 50); radius 30 at density 1 gives 25; at
        // density 0.75 the cap of 18 is raised to 25.
        val r = (radius * density).toInt().coerceIn(0, (25 * density).toInt().coerceAtLeast(25))
        // A zero radius or an empty bitmap returns the same source instance, not a copy.
        if (r <= 0) return source
        val w = source.width
        val h = source.height
        if (w == 0 || h == 0) return source

        val pixels = IntArray(w * h)
        val result = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)

        // Each output channel is the window sum divided by 2r+1 with integer truncation; for
        // example, r = 2 gives divisor 5.
        val divisor = 2 * r + 1
        // Временный буфер для промежуточного результата (horizontal pass)
        val temp = IntArray(w * h)

        // Horizontal pass: source → temp
        for (y in 0 until h) {
            var sumR = 0; var sumG = 0; var sumB = 0; var sumA = 0
            // Seeding clamps indices to the row, so the left edge pixel is counted r+1 times, as
            // if the border were extended.
            for (kx in -r..r) {
                val sx = kx.coerceIn(0, w - 1)
                val c = pixels[y * w + sx]
                sumA += (c ushr 24) and 0xFF
                sumR += (c shr 16) and 0xFF
                sumG += (c shr 8) and 0xFF
                sumB += c and 0xFF
            }
            for (x in 0 until w) {
                temp[y * w + x] =
                    ((sumA / divisor) shl 24) or
                    ((sumR / divisor) shl 16) or
                    ((sumG / divisor) shl 8) or
                    (sumB / divisor)

                // After x is written, the window slides: pixel x+r+1 enters and x−r leaves, both
                // clamped, so near the right edge the last pixel is added repeatedly. Sums stay
                // between 0 and 255·(2r+1).
                val ex = (x + r + 1).coerceAtMost(w - 1)
                val sxi = (x - r).coerceAtLeast(0)
                val ec = pixels[y * w + ex]
                val sc = pixels[y * w + sxi]
                sumA += ((ec ushr 24) and 0xFF) - ((sc ushr 24) and 0xFF)
                sumR += ((ec shr 16) and 0xFF) - ((sc shr 16) and 0xFF)
                sumG += ((ec shr 8) and 0xFF) - ((sc shr 8) and 0xFF)
                sumB += (ec and 0xFF) - (sc and 0xFF)
            }
        }

        // Vertical pass: temp → result
        for (x in 0 until w) {
            var sumR = 0; var sumG = 0; var sumB = 0; var sumA = 0
            // The vertical pass repeats the same seeding and sliding on temp, column by column, so
            // it blurs the already row-blurred values.
            for (ky in -r..r) {
                val sy = ky.coerceIn(0, h - 1)
                val c = temp[sy * w + x]
                sumA += (c ushr 24) and 0xFF
                sumR += (c shr 16) and 0xFF
                sumG += (c shr 8) and 0xFF
                sumB += c and 0xFF
            }
            for (y in 0 until h) {
                result[y * w + x] =
                    ((sumA / divisor) shl 24) or
                    ((sumR / divisor) shl 16) or
                    ((sumG / divisor) shl 8) or
                    (sumB / divisor)

                val ey = (y + r + 1).coerceAtMost(h - 1)
                val sy2 = (y - r).coerceAtLeast(0)
                val ec = temp[ey * w + x]
                val sc = temp[sy2 * w + x]
                sumA += ((ec ushr 24) and 0xFF) - ((sc ushr 24) and 0xFF)
                sumR += ((ec shr 16) and 0xFF) - ((sc shr 16) and 0xFF)
                sumG += ((ec shr 8) and 0xFF) - ((sc shr 8) and 0xFF)
                sumB += (ec and 0xFF) - (sc and 0xFF)
            }
        }

        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(result, 0, w, 0, 0, w, h)
        return out
    }
}
