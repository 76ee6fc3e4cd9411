/*
 * Produces a filtered bitmap for a layer from a PhotoFilterStyle. applyFilter clamps the strength
 * and branches on the type. Colour-only filters draw the source through a ColorMatrix onto a new
 * bitmap via withMatrix. Posterize, sharpen and edges go through mapPixels, which hands a
 * row-major ARGB IntArray to a transform and writes the result to a fresh bitmap. Vignette and
 * glow paint over a mutable ARGB_8888 copy.
 */
package com.peltalia.leto.features.editor.presentation.filter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import com.peltalia.leto.features.editor.domain.models.project.scene.PhotoFilterStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.PhotoFilterType
import com.peltalia.leto.features.editor.presentation.views.BlurUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Утилиты фото-фильтров слоя ([PhotoFilterType]).
 *
 * Filters without a setting (see [PhotoFilterType.isEditable]) are fixed color matrices; the
 * others take [PhotoFilterStyle.value] (0..1) as their strength. [scaleRatio] is the bitmap width
 * over the layer's width on screen, so radii look the same on screen and in the export.
 * Transparent pixels keep their alpha.
 */
object FilterUtils {

    /**
     * The strength is clamped once here, so a stored 1.4 acts as 1 and -0.2 as 0, and the
     * fixed-matrix branches ignore it. The when is an expression with no else, so the compiler
     * requires a branch for every PhotoFilterType.
     */
    fun applyFilter(source: Bitmap, style: PhotoFilterStyle, scaleRatio: Float = 1f): Bitmap {
        val v = style.value.coerceIn(0f, 1f)
        return when (style.type) {
            // NONE returns the source itself, so callers can skip recycling it.
            PhotoFilterType.NONE -> source
            // postConcat applies its matrix after the current one, so the picture is first turned
            // grey and that grey is then stretched by contrast 1.3.
            PhotoFilterType.NOIR -> withMatrix(source, ColorMatrix().apply {
                setSaturation(0f)
                postConcat(contrast(1.3f))
            })
            PhotoFilterType.MONO -> withMatrix(source, ColorMatrix().apply { setSaturation(0f) })
            PhotoFilterType.TRANSFER -> withMatrix(source, ColorMatrix().apply {
                // Red is scaled by 1.08 and blue by 0.85, with green and alpha unchanged; contrast
                // 0.9 then pulls every channel toward 128.
                setScale(1.08f, 1.0f, 0.85f, 1f)
                postConcat(contrast(0.9f))
            })
            PhotoFilterType.INSTANT -> withMatrix(source, ColorMatrix().apply {
                // Three stages run in this order: saturation is cut to 0.8, red and green are
                // raised slightly while blue drops to 0.9, and then contrast 0.85 is applied.
                setSaturation(0.8f)
                postConcat(ColorMatrix().apply { setScale(1.05f, 1.02f, 0.9f, 1f) })
                postConcat(contrast(0.85f))
            })
            PhotoFilterType.PROCESS -> withMatrix(source, ColorMatrix().apply {
                // Red drops to 0.9 while green and blue rise; contrast 1.15 then pushes the
                // channels away from 128.
                setScale(0.9f, 1.05f, 1.1f, 1f)
                postConcat(contrast(1.15f))
            })
            PhotoFilterType.SEPIA -> withMatrix(source, sepia(v))
            // Saturation runs from 1, which leaves colours unchanged, at v = 0 up to 2 at v = 1.
            PhotoFilterType.VIBRANCE -> withMatrix(source, ColorMatrix().apply { setSaturation(1f + v) })
            PhotoFilterType.POSTER -> posterize(source, v)
            PhotoFilterType.VIGNETTE -> vignette(source, v)
            PhotoFilterType.SHARPEN -> sharpen(source, v)
            // BLOOM and GLOOM share one path and differ only in blend mode. No other branch uses
            // scaleRatio.
            PhotoFilterType.BLOOM -> glow(source, v, scaleRatio, PorterDuff.Mode.SCREEN)
            PhotoFilterType.GLOOM -> glow(source, v, scaleRatio, PorterDuff.Mode.MULTIPLY)
            PhotoFilterType.EDGES -> edges(source, v)
        }
    }

    /**
     * The result has the source's size but is always ARGB_8888 and fully transparent, whatever
     * config the source has.
     */
    private fun newBitmapLike(source: Bitmap): Bitmap =
        Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)

    private fun withMatrix(source: Bitmap, matrix: ColorMatrix): Bitmap {
        val out = newBitmapLike(source)
        // The source is drawn unscaled at the origin, so the colour filter maps each pixel once.
        // Every matrix built here keeps the alpha row as identity, so alpha passes through.
        Canvas(out).drawBitmap(source, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG).apply {
            colorFilter = ColorMatrixColorFilter(matrix)
        })
        return out
    }

    /** Contrast around mid-grey: 1 leaves colors as they are. */
    private fun contrast(c: Float): ColorMatrix {
        // The offset keeps 128 fixed. With c = 1.3, t = -38.4, so 128 stays 128 while 200 becomes
        // 221.6; results outside 0..255 are clamped when the filter is drawn.
        val t = 128f * (1f - c)
        return ColorMatrix(floatArrayOf(
            c, 0f, 0f, 0f, t,
            0f, c, 0f, 0f, t,
            0f, 0f, c, 0f, t,
            0f, 0f, 0f, 1f, 0f,
        ))
    }

    /** Blends the original (0) into full sepia tone (1). */
    private fun sepia(amount: Float): ColorMatrix {
        // Each diagonal term mixes k of the original channel with the sepia weight. At amount 0.5
        // the red row is 0.6965, 0.3845, 0.0945, halfway between identity and full sepia.
        val k = 1f - amount
        return ColorMatrix(floatArrayOf(
            k + amount * 0.393f, amount * 0.769f, amount * 0.189f, 0f, 0f,
            amount * 0.349f, k + amount * 0.686f, amount * 0.168f, 0f, 0f,
            amount * 0.272f, amount * 0.534f, k + amount * 0.131f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
        ))
    }

    /**
     * The transform receives the pixel array, the width and the height, and must return w * h
     * pixels. It may edit and return the same array, as posterize does, or build a new one.
     */
    private inline fun mapPixels(source: Bitmap, transform: (IntArray, Int, Int) -> IntArray): Bitmap {
        val w = source.width
        val h = source.height
        val out = newBitmapLike(source)
        if (w == 0 || h == 0) return out
        val pixels = IntArray(w * h)
        // Pixels come out as unpremultiplied ARGB ints, row-major with stride w, so pixel (x, y)
        // sits at index y * w + x.
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        out.setPixels(transform(pixels, w, h), 0, w, 0, 0, w, h)
        return out
    }

    /** value 0 gives 16 levels per channel, value 1 gives 2. */
    private fun posterize(source: Bitmap, v: Float): Bitmap = mapPixels(source) { px, _, _ ->
        val levels = (16 - v * 14).toInt().coerceAtLeast(2)
        // Levels are spaced evenly over 0..255. At v = 0.5 there are 9 levels with step 31.875; at
        // v = 0 there are 16 with step 17.
        val step = 255f / (levels - 1)
        // Each channel snaps to the nearest level. With step 17, c = 100 gives round(5.88) = 6, so
        // 102. With 2 levels (step 255), 127 becomes 0 and 128 becomes 255.
        fun q(c: Int) = (Math.round(c / step) * step).toInt().coerceIn(0, 255)
        for (i in px.indices) {
            val c = px[i]
            px[i] = Color.argb(Color.alpha(c), q(Color.red(c)), q(Color.green(c)), q(Color.blue(c)))
        }
        px
    }

    /** Darkens toward the corners; value is the darkness at the corners. */
    private fun vignette(source: Bitmap, v: Float): Bitmap {
        // A mutable copy lets the gradient be drawn straight onto it.
        val out = source.copy(Bitmap.Config.ARGB_8888, true)
        val w = out.width.toFloat()
        val h = out.height.toFloat()
        if (w <= 0f || h <= 0f) return out
        // The radius is half the diagonal, so the outer stop falls exactly on the corners; a
        // 300×400 bitmap gives radius 250.
        val radius = sqrt(w * w + h * h) / 2f
        // At v = 0.5 the corner colour is black with alpha 127; at v = 0 the draw changes nothing.
        val edge = Color.argb((255 * v).toInt(), 0, 0, 0)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The inner 45% of the radius stays untouched, then the darkness ramps linearly to the
            // corners. Because the radius equals the half-diagonal, no point of the rectangle lies
            // beyond it.
            shader = RadialGradient(w / 2f, h / 2f, radius, intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, edge),
                floatArrayOf(0f, 0.45f, 1f), Shader.TileMode.CLAMP)
            // SRC_ATOP keeps transparent areas transparent.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
        // Under SRC_ATOP a half-transparent pixel is darkened by the same amount as an opaque one,
        // and its alpha is left as it was.
        Canvas(out).drawRect(0f, 0f, w, h, paint)
        return out
    }

    /** 3×3 unsharp kernel; value 1 adds twice the local detail. */
    private fun sharpen(source: Bitmap, v: Float): Bitmap = mapPixels(source) { px, w, h ->
        val amount = v * 2f
        // Neighbours are read from px while writes go to the copy, so a sharpened pixel never
        // feeds into its neighbours. The copy also keeps the one-pixel border as it was.
        val result = px.copyOf()
        // The loops skip the outer row and column, so a bitmap less than 3 pixels wide or high
        // comes back unchanged.
        for (y in 1 until h - 1) {
            for (x in 1 until w - 1) {
                val i = y * w + x
                val c = px[i]
                fun ch(shift: Int): Int {
                    val center = (c shr shift) and 0xFF
                    val around = ((px[i - 1] shr shift) and 0xFF) + ((px[i + 1] shr shift) and 0xFF) +
                        ((px[i - w] shr shift) and 0xFF) + ((px[i + w] shr shift) and 0xFF)
                    // Adds amount times the gap between the pixel and its four-neighbour mean. A
                    // centre of 100 with neighbours summing 320, at amount 2, gives 100 + 2 * 80 /
                    // 4 = 140. A flat area has no gap and stays unchanged.
                    return (center + amount * (4 * center - around) / 4f).toInt().coerceIn(0, 255)
                }
                result[i] = Color.argb(Color.alpha(c), ch(16), ch(8), ch(0))
            }
        }
        result
    }

    /**
     * Bloom (SCREEN) and gloom (MULTIPLY): a blurred copy blended over the picture at the
     * strength of value. The radius is 10 on screen.
     */
    private fun glow(source: Bitmap, v: Float, scaleRatio: Float, mode: PorterDuff.Mode): Bitmap {
        val out = source.copy(Bitmap.Config.ARGB_8888, true)
        // The scale passed to the blur is floored at 0.1, so a zero or negative scaleRatio still
        // yields a positive value.
        val blurred = BlurUtils.applyBoxBlur(source, 10f, max(scaleRatio, 0.1f))
        Canvas(out).drawBitmap(blurred, 0f, 0f, Paint().apply {
            // Paint alpha sets how strongly the blurred copy blends in: v = 0.4 gives 102, and v =
            // 0 leaves the copy as it was.
            alpha = (255 * v).toInt()
            xfermode = PorterDuffXfermode(mode)
        })
        // The blur may return the source object itself, so only a separate bitmap is recycled; the
        // source is read again below.
        if (blurred !== source) blurred.recycle()
        // The blend may have changed alpha; the layer keeps its own shape.
        val w = out.width
        val h = out.height
        if (w > 0 && h > 0) {
            val a = IntArray(w * h)
            val b = IntArray(w * h)
            source.getPixels(a, 0, w, 0, 0, w, h)
            out.getPixels(b, 0, w, 0, 0, w, h)
            // Keeps the blended RGB and restores the source's alpha byte. For example, a source
            // pixel 0x80102030 with a blend result of 0xFF336699 gives 0x80336699.
            for (i in b.indices) b[i] = (b[i] and 0x00FFFFFF) or (a[i] and 0xFF000000.toInt())
            out.setPixels(b, 0, w, 0, 0, w, h)
        }
        return out
    }

    /** Sobel edges on dark ground; value scales the edge brightness (0 → ×1, 1 → ×4). */
    private fun edges(source: Bitmap, v: Float): Bitmap = mapPixels(source) { px, w, h ->
        val gain = 1f + v * 3f
        // Luminance uses integer weights of 299, 587 and 114 per thousand, so pure red gives 76
        // and white gives 255.
        val lum = IntArray(px.size) { i ->
            val c = px[i]
            (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
        }
        val result = IntArray(px.size)
        for (y in 0 until h) {
            for (x in 0 until w) {
                val i = y * w + x
                // Coordinates outside the bitmap are clamped to the nearest edge pixel, so border
                // pixels are computed from repeated edge values instead of being skipped.
                fun l(dx: Int, dy: Int) = lum[min(h - 1, max(0, y + dy)) * w + min(w - 1, max(0, x + dx))]
                // gx and gy are the horizontal and vertical Sobel responses over the 3×3
                // neighbourhood.
                val gx = -l(-1, -1) - 2 * l(-1, 0) - l(-1, 1) + l(1, -1) + 2 * l(1, 0) + l(1, 1)
                val gy = -l(-1, -1) - 2 * l(0, -1) - l(1, -1) + l(-1, 1) + 2 * l(0, 1) + l(1, 1)
                // A flat region gives 0, which produces the black ground. A step from lum 0 to 255
                // across the columns gives gx = 1020, halved to 510 and clamped to 255. A step
                // from 100 to 120 gives 40 at gain 1 and 160 at gain 4.
                val e = ((abs(gx) + abs(gy)) / 2f * gain).toInt().coerceIn(0, 255)
                result[i] = Color.argb(Color.alpha(px[i]), e, e, e)
            }
        }
        result
    }
}
