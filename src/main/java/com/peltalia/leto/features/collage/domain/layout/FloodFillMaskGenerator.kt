package com.peltalia.leto.features.collage.domain.layout

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

object FloodFillMaskGenerator {

    /**
     * Alpha is read as unsigned 0..255; faintly anti-aliased edge pixels up to this value still
     * count as open, anything above blocks the fill.
     */
    private const val THRESHOLD = 16 // max alpha still treated as open (transparent)

    data class MaskResult(val topMask: Bitmap, val bottomMask: Bitmap)

    /**
     * Generate top and bottom fill masks for a text image using flood fill.
     *
     * The text image is rendered centered on a canvas of the given size (aspectFit).
     * Flood fill from the bottom-left corner over low-alpha pixels determines the open (bottom) region.
     *
     * @param textImage Text image to render
     * @param canvasWidth Width of the target canvas
     * @param canvasHeight Height of the target canvas
     */
    fun generateMasks(textImage: Bitmap, canvasWidth: Int, canvasHeight: Int): MaskResult? {
        if (canvasWidth <= 0 || canvasHeight <= 0) return null

        // Render text centered on canvas-sized bitmap
        val textOnCanvas = renderTextCentered(textImage, canvasWidth, canvasHeight)

        val w = canvasWidth
        val h = canvasHeight

        // Extract alpha channel
        val pixels = IntArray(w * h)
        textOnCanvas.getPixels(pixels, 0, w, 0, 0, w, h)
        /**
         * The alpha values are already copied into pixels, so the rendered bitmap is no longer
         * needed.
         */
        textOnCanvas.recycle()

        /**
         * toByte wraps 128..255 to negative values, so every read masks with 0xFF to get the
         * unsigned alpha back.
         */
        val alpha = ByteArray(w * h) { Color.alpha(pixels[it]).toByte() }

        // Flood fill from bottom-left corner: find open region (where alpha <= THRESHOLD)
        val startX = 0
        /**
         * Bottom-left corner; its index is (h - 1) * w.
         */
        val startY = h - 1
        val openRegion = floodFillFromCorner(alpha, w, h, THRESHOLD, startX, startY)

        // bottomMask: 255 where open region
        val bottomMaskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val bottomPixels = IntArray(w * h)
        for (i in openRegion.indices) {
            bottomPixels[i] = if (openRegion[i]) Color.WHITE else Color.TRANSPARENT
        }
        bottomMaskBitmap.setPixels(bottomPixels, 0, w, 0, 0, w, h)

        // topMask: 255 everywhere
        val topMaskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        /**
         * The top mask is opaque everywhere, so it never depends on the text shape.
         */
        val topPixels = IntArray(w * h) { Color.WHITE }
        topMaskBitmap.setPixels(topPixels, 0, w, 0, 0, w, h)

        return MaskResult(topMask = topMaskBitmap, bottomMask = bottomMaskBitmap)
    }

    /**
     * Render the text image centered on a canvas-sized bitmap (aspectFit).
     */
    private fun renderTextCentered(textImage: Bitmap, w: Int, h: Int): Bitmap {
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        val tw = textImage.width.toFloat()
        val th = textImage.height.toFloat()
        // A zero-size text image yields a fully transparent canvas, so the fill then covers the
        // whole canvas.
        if (tw <= 0 || th <= 0) return result

        val canvasW = w.toFloat()
        val canvasH = h.toFloat()
        // Example: a 200x100 text on a 400x400 canvas gives scale min(2, 4) = 2, so 400x200 drawn
        // at top 100.
        val scale = minOf(canvasW / tw, canvasH / th)
        val scaledW = tw * scale
        val scaledH = th * scale
        val left = (canvasW - scaledW) / 2f
        val top = (canvasH - scaledH) / 2f

        val destRect = RectF(left, top, left + scaledW, top + scaledH)
        canvas.drawBitmap(textImage, null, destRect, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        return result
    }

    /**
     * Flood fill from a starting corner, filling all connected pixels where alpha <= threshold.
     */
    private fun floodFillFromCorner(
        alpha: ByteArray,
        w: Int,
        h: Int,
        threshold: Int,
        startX: Int,
        startY: Int
    ): BooleanArray {
        val visited = BooleanArray(w * h)
        val startIdx = startY * w + startX

        // If corner pixel has alpha > threshold, no open connected region
        if ((alpha[startIdx].toInt() and 0xFF) > threshold) return visited

        // DFS with stack
        val stack = IntArray(w * h)
        var stackPtr = 0
        stack[stackPtr++] = startIdx
        visited[startIdx] = true

        while (stackPtr > 0) {
            val idx = stack[--stackPtr]
            val x = idx % w
            val y = idx / w

            // 4-connectivity neighbors
            val neighbors = intArrayOf(
                if (x > 0) idx - 1 else -1,       // left
                if (x < w - 1) idx + 1 else -1,   // right
                if (y > 0) idx - w else -1,       // up
                if (y < h - 1) idx + w else -1    // down
            )

            for (ni in neighbors) {
                if (ni >= 0 && !visited[ni] && (alpha[ni].toInt() and 0xFF) <= threshold) {
                    visited[ni] = true
                    stack[stackPtr++] = ni
                }
            }
        }
        return visited
    }
}
