package com.peltalia.leto.features.fonts.presentation.editors.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import kotlin.math.atan2

/**
 * Places each character or glyph at the centre of its slot on the path and rotates it to follow
 * the path direction at that point.
 */
object PathTextRenderer {

    /**
     * Draw rendered glyphs along the path.
     *
     * @param canvas target canvas
     * @param glyphs pre-rendered glyphs
     * @param path the path to follow
     * @param glyphScale scale for the entire text on the path
     */
    fun drawGlyphsOnPath(
        canvas: Canvas,
        glyphs: List<GlyphOnPath>,
        path: Path,
        paint: Paint,
        glyphScale: Float = 1f
    ) {
        val pathMeasure = PathMeasure(path, false)
        val pathLength = pathMeasure.length

        if (pathLength <= 0f || glyphs.isEmpty()) return

        // Clamps the scale so that 0 becomes 0.01 and 50 becomes 10. Glyphs therefore never shrink
        // to nothing.
        val s = glyphScale.coerceIn(0.01f, 10f)
        val totalTextWidth = glyphs.sumOf {
            // Apply scale to both advance and kerning
            ((it.advanceWidth + it.kerning) * s).toDouble()
        }.toFloat()

        // Centres the text on the path. For example, a 300-long path with 200 of text starts at
        // 50. Text longer than the path starts at 0, and the loop stops once a glyph's centre
        // passes the end.
        var startOffset = (pathLength - totalTextWidth) / 2f
        if (startOffset < 0f) {
            startOffset = 0f
        }

        var currentOffset = startOffset
        val pos = FloatArray(2)
        val tan = FloatArray(2)

        for (glyph in glyphs) {
            val advance = (glyph.advanceWidth + glyph.kerning) * s
            // Kerning is left out here, so the glyph centres on its own advance width. It only
            // shifts the glyphs that follow.
            val centerOffset = currentOffset + ((glyph.advanceWidth * s) / 2f)

            if (centerOffset > pathLength) break

            // If no position is returned, the glyph is skipped but its advance still counts.
            if (pathMeasure.getPosTan(centerOffset, pos, tan)) {
                val angle = Math.toDegrees(atan2(tan[1].toDouble(), tan[0].toDouble())).toFloat()

                canvas.save()
                canvas.translate(pos[0], pos[1])
                canvas.rotate(angle)
                // Scales after the translate and rotate, so the scaling is around the glyph
                // centre. The offsets below are in unscaled bitmap pixels.
                canvas.scale(s, s)

                val left = -glyph.bitmap.width / 2f
                // The indent shifts the glyph across the path, in the rotated frame.
                val top = -glyph.bitmap.height / 2f + glyph.indent

                canvas.drawBitmap(glyph.bitmap, left, top, paint)
                canvas.restore()
            }

            currentOffset += advance
        }
    }

    /**
     * Paints text along a [Path], character by character.
     *
     * @param canvas   The canvas to draw on
     * @param text     Text string to render
     * @param path     The path to follow
     * @param paint    Paint with color and text size
     * @param center   If true, text is centered on the path; otherwise it is spread along the whole path
     */
    fun drawTextOnPath(
        canvas: Canvas,
        text: String,
        path: Path,
        paint: Paint,
        center: Boolean = true
    ) {
        val pathMeasure = PathMeasure(path, false)
        val pathLength = pathMeasure.length

        if (pathLength <= 0f || text.isEmpty()) return

        var drawPaint = paint

        // Measure each character width
        var charWidths = FloatArray(text.length)
        paint.getTextWidths(text, charWidths)

        val textWidth = charWidths.sum()
        // Scale down paint if text is too long
        if (textWidth > pathLength && textWidth > 0f) {
            // For example, 500 of text on a 250 path halves textSize. The copy leaves the caller's
            // paint unchanged, and the widths are measured again with it.
            val scale = pathLength / textWidth
            val scaledPaint = Paint(paint).apply { textSize *= scale }
            charWidths = FloatArray(text.length)
            scaledPaint.getTextWidths(text, charWidths)
            drawPaint = scaledPaint
        }

        val actualWidth = charWidths.sum()

        // Distribute extra space evenly if not centering
        val extraSpace = if (!center && actualWidth < pathLength) {
            // For example, a 300 path with 200 of text and 4 drawable characters adds 25 to each.
            // A lone character gets no extra space and stays at the start.
            val charCount = charWidths.count { it > 0f }
            if (charCount > 1) (pathLength - actualWidth) / charCount else 0f
        } else 0f

        // Starting offset
        var currentOffset = if (center) {
            ((pathLength - actualWidth) / 2f).coerceAtLeast(0f)
        } else {
            0f
        }

        val pos = FloatArray(2)
        val tan = FloatArray(2)

        for (i in text.indices) {
            val charWidth = charWidths[i]
            if (charWidth <= 0f) {
                // Zero-width characters are not drawn and take no share of the extra space.
                currentOffset += charWidth
                continue
            }

            // Half the extra space goes before the character, so it sits in the middle of its
            // widened slot.
            val charCenterOffset = currentOffset + charWidth / 2f + extraSpace / 2f

            if (charCenterOffset > pathLength) break

            // Get position and tangent at this offset
            if (pathMeasure.getPosTan(charCenterOffset, pos, tan)) {
                // Rotation angle from tangent
                val angle = Math.toDegrees(atan2(tan[1].toDouble(), tan[0].toDouble())).toFloat()

                canvas.save()
                canvas.translate(pos[0], pos[1])
                canvas.rotate(angle)

                // Draw character centered at origin
                val ch = text[i]
                val chEnd = if (ch.isHighSurrogate() && i + 1 < text.length && text[i + 1].isLowSurrogate()) i + 2 else i + 1
                val chText = text.substring(i, chEnd)
                // Shifting left by half the width centres the character. y = 0 puts its baseline
                // on the path.
                canvas.drawText(chText, 0, chText.length, -charWidth / 2f, 0f, drawPaint)

                canvas.restore()
            }

            currentOffset += charWidth + extraSpace
        }
    }
}
