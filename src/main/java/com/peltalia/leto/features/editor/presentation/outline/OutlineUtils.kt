package com.peltalia.leto.features.editor.presentation.outline

import android.graphics.Bitmap
import android.graphics.Color
import com.peltalia.leto.features.editor.domain.models.project.scene.OutlineStyle
import kotlin.math.ceil
import kotlin.math.max

object OutlineUtils {

    private val outlineColors: Map<String, Int> = mapOf(
        "shadow_black"  to Color.BLACK,
        "shadow_060606" to (0xFF060606).toInt(),
        "shadow_101010" to (0xFF101010).toInt(),
        "shadow_1b1b1b" to (0xFF1B1B1B).toInt(),
        "shadow_282828" to (0xFF282828).toInt(),
        "shadow_343434" to (0xFF343434).toInt(),
        "shadow_4d4d4d" to (0xFF4D4D4D).toInt(),
        "shadow_747474" to (0xFF747474).toInt(),
        "shadow_989898" to (0xFF989898).toInt(),
        "shadow_d0d0d0" to (0xFFD0D0D0).toInt(),
        "shadow_eeeeee" to (0xFFEEEEEE).toInt(),
        "shadow_white"  to Color.WHITE,
    )

    /**
     * Returns the resolved ARGB color for an OutlineStyle.
     * If colorId matches a known palette entry, returns that color (fully opaque).
     * Otherwise falls back to customColor, or opaque black if both are absent.
     */
    fun resolveColor(outline: OutlineStyle): Int {
        if (outline.colorId.isNotEmpty()) {
            outlineColors[outline.colorId]?.let { return it }
        }
        // A customColor of 0 counts as absent. An unknown colorId also falls through to here.
        if (outline.customColor != 0) return outline.customColor
        return Color.BLACK
    }

    /**
     * Creates an outline bitmap using a chamfer distance transform.
     *
     * Algorithm:
     * 1. Extract the alpha channel into a padded integer array.
     * 2. Compute the distance of every pixel to the nearest visible pixel (alpha > 0).
     * 3. Compute the distance of every pixel to the nearest clear pixel (alpha <= 48).
     * 4. Pixels within the outline radius of the visible area get the opaque outline
     *    colour, except visible pixels more than 3 px inside the glyph.
     *
     * The result bitmap is (width + 2*pad) × (height + 2*pad) with the sprite centered.
     *
     * @param source  Source bitmap (sprite characters on transparent background).
     * @param outline Outline descriptor.
     * @param density Screen density so that `outline.width` (dp) maps to sensible pixels.
     */
    fun createOutlineBitmap(
        source: Bitmap,
        outline: OutlineStyle,
        density: Float = 2f,
    ): OutlineBitmapResult {
        val w = source.width
        val h = source.height
        val outlineColor = resolveColor(outline)
        // Source alpha is dropped and every outline pixel is written fully opaque, so a
        // translucent customColor loses its transparency.
        val colorRgb = outlineColor and 0x00FF_FFFF

        // Pixel array of source
        val srcPixels = IntArray(w * h)
        source.getPixels(srcPixels, 0, w, 0, 0, w, h)

        // Outline radius in pixels, at least 1
        val radius = (outline.width * density).toInt().coerceAtLeast(1)

        // Padding must accommodate the full outline radius on all sides
        val pad = maxOf(ceil(max(w, h) * 0.15f).toInt(), radius * 2 + 12)
            .coerceAtMost(OUTLINE_REFERENCE_SIZE.toInt())
        val pw = w + pad * 2
        val ph = h + pad * 2

        // Build a padded alpha array (values 0..255)
        val totalSize = pw * ph
        val alpha = IntArray(totalSize)
        for (row in 0 until h) {
            val srcRow = row * w
            val dstRow = (row + pad) * pw + pad
            for (col in 0 until w) {
                // Only the alpha byte is kept, so the source colours never affect the shape.
                alpha[dstRow + col] = (srcPixels[srcRow + col] ushr 24) and 0xFF
            }
        }

        // ── Chamfer distance transform (8-connectivity) ─────────────────────────────
        // Two passes (forward + backward) approximate the 2D Euclidean distance in O(n).
        //
        // Distances are stored as integers scaled ×1000; INF = 1 000 000 000.
        // Relaxation from cardinal neighbours costs 1000 (×1 px).
        // Relaxation from diagonal neighbours costs 1414 (√2 ≈ 1.414 px).
        //
        // After both passes: distFromVisible[i] ≤ r×1000 ↔ within r pixels of visible.

        val limit = radius * 1000

        // ── OUTER band ──────────────────────────────────────────────────────────────
        // Responsible for extending the outline BEYOND the sprite edges.
        // Seeds are all pixels with any alpha (alpha > 0).
        val distFromVisible = IntArray(totalSize)
        // INF plus one 1414 step stays below Int.MAX_VALUE, and the min never raises a value, so
        // no sum overflows.
        for (i in 0 until totalSize) distFromVisible[i] = if (alpha[i] > 0) 0 else 1_000_000_000

        // Forward pass (top-left → bottom-right)
        for (idx in 0 until totalSize) {
            // The forward pass reads only the left pixel and the row above, which are already
            // final for this pass. The backward pass mirrors this, so the loop directions must not
            // be swapped.
            val x = idx % pw; val y = idx / pw
            var m = distFromVisible[idx]
            if (x > 0)             m = minOf(m, distFromVisible[idx - 1] + 1_000)
            if (y > 0)             m = minOf(m, distFromVisible[idx - pw] + 1_000)
            if (x > 0 && y > 0)   m = minOf(m, distFromVisible[idx - pw - 1] + 1_414)
            if (x < pw - 1 && y > 0) m = minOf(m, distFromVisible[idx - pw + 1] + 1_414)
            distFromVisible[idx] = m
        }
        // Backward pass (bottom-right → top-left)
        for (idx in totalSize - 1 downTo 0) {
            val x = idx % pw; val y = idx / pw
            var m = distFromVisible[idx]
            if (x < pw - 1)              m = minOf(m, distFromVisible[idx + 1] + 1_000)
            if (y < ph - 1)              m = minOf(m, distFromVisible[idx + pw] + 1_000)
            if (x < pw - 1 && y < ph - 1) m = minOf(m, distFromVisible[idx + pw + 1] + 1_414)
            if (x > 0 && y < ph - 1)    m = minOf(m, distFromVisible[idx + pw - 1] + 1_414)
            distFromVisible[idx] = m
        }

        // ── FILL detection ───────────────────────────────────────────────────────────
        // Pixels with alpha <= ALPHA_THRESHOLD count as clear background.
        // A visible pixel more than 3 px from any clear pixel lies inside the glyph
        // and is left out of the outline.
        val ALPHA_THRESHOLD = 48   // pixels above this are "near-opaque visible"
        val fillZone = 3_000       // 3 px band along the glyph edge that stays outlined

        // distFromClear: pixels at or below ALPHA_THRESHOLD are background (dist = 0)
        val distFromClear = IntArray(totalSize)
        // Pixels with alpha 1..48 seed distFromVisible but also count as clear here, so faint
        // antialiasing does not widen the fill area.
        for (i in 0 until totalSize) distFromClear[i] = if (alpha[i] <= ALPHA_THRESHOLD) 0 else 1_000_000_000
        for (idx in 0 until totalSize) {
            val x = idx % pw; val y = idx / pw
            var m = distFromClear[idx]
            if (x > 0)             m = minOf(m, distFromClear[idx - 1] + 1_000)
            if (y > 0)             m = minOf(m, distFromClear[idx - pw] + 1_000)
            if (x > 0 && y > 0)   m = minOf(m, distFromClear[idx - pw - 1] + 1_414)
            if (x < pw - 1 && y > 0) m = minOf(m, distFromClear[idx - pw + 1] + 1_414)
            distFromClear[idx] = m
        }
        for (idx in totalSize - 1 downTo 0) {
            val x = idx % pw; val y = idx / pw
            var m = distFromClear[idx]
            if (x < pw - 1)              m = minOf(m, distFromClear[idx + 1] + 1_000)
            if (y < ph - 1)              m = minOf(m, distFromClear[idx + pw] + 1_000)
            if (x < pw - 1 && y < ph - 1) m = minOf(m, distFromClear[idx + pw + 1] + 1_414)
            if (x > 0 && y < ph - 1)    m = minOf(m, distFromClear[idx + pw - 1] + 1_414)
            distFromClear[idx] = m
        }

        val outPixels = IntArray(totalSize)
        for (i in 0 until totalSize) {
            // SHOWN = within outer radius AND not deep inside the glyph
            val inOuterBand = distFromVisible[i] <= limit
            // Transparent pixels are never fill. A pixel 5 px inside a solid stroke has about 5000
            // > 3000 and stays clear, while the glyph's outer 3 px stay outlined.
            val isRealFill  = alpha[i] != 0 && distFromClear[i] > fillZone
            if (inOuterBand && !isRealFill) {
                outPixels[i] = (0xFF shl 24) or colorRgb
            }
            // else: outPixels[i] stays 0 → fully transparent
        }

        val result = Bitmap.createBitmap(pw, ph, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        result.setPixels(outPixels, 0, pw, 0, 0, pw, ph)
        // Negative offsets tell the caller to draw the result pad px up and left of the source so
        // the two line up.
        return OutlineBitmapResult(result, -pad, -pad)
    }

    /**
     * Reference pixel size for outline widths.
     */
    const val OUTLINE_REFERENCE_SIZE = 400f
}
