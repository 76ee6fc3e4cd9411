package com.peltalia.leto.features.fonts.presentation.editors.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineBackgroundSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * LineBackgroundSpan that draws a rounded rectangle behind each line of text.
 *
 * The rect matches the rendered width of the line (from [Paint.measureText], trailing
 * newlines and spaces ignored) plus the given padding on each side. Blank lines get no background.
 *
 * @param paddingHorizontal horizontal padding in px around the text ends.
 * @param paddingVertical vertical padding in px above and below the line.
 * @param cornerRadius rounded corner radius in px.
 * @param textAlignment the view's text alignment (e.g. TEXT_ALIGNMENT_CENTER)
 *        used to position the rect horizontally.
 */
class MarkerLineBackgroundSpan(
    @param:ColorInt private val backgroundColor: Int,
    private val paddingHorizontal: Float,
    private val paddingVertical: Float,
    private val cornerRadius: Float,
    private val textAlignment: Int,
) : LineBackgroundSpan {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backgroundColor
        style = Paint.Style.FILL
    }

    /**
     * Reused for every line so drawing allocates no new rect.
     */
    private val rect = RectF()

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int,
    ) {
        // Trailing newline and spaces are dropped so they don't widen the rect.
        val lineText = text.subSequence(start, end).toString().trimEnd('\n', ' ')
        if (lineText.isBlank()) return

        // Measured with the line's own paint, so the current text size and typeface apply.
        val lineWidth = paint.measureText(lineText)

        val rectLeft: Float
        val rectRight: Float

        // Only the start and end constants pin a side; every other alignment value is centered.
        when (textAlignment) {
            View.TEXT_ALIGNMENT_TEXT_START, View.TEXT_ALIGNMENT_VIEW_START -> {
                rectLeft = left.toFloat()
                rectRight = left + lineWidth
            }
            View.TEXT_ALIGNMENT_TEXT_END, View.TEXT_ALIGNMENT_VIEW_END -> {
                rectRight = right.toFloat()
                rectLeft = rectRight - lineWidth
            }
            else -> {
                // E.g. left 0, right 400, line width 100 gives a rect from 150 to 250 before
                // padding.
                val centerX = (left + right) / 2f
                val halfW = lineWidth / 2f
                rectLeft = centerX - halfW
                rectRight = centerX + halfW
            }
        }

        // Vertical padding reaches past the line bounds, so rects of adjacent lines can overlap.
        rect.set(
            rectLeft - paddingHorizontal,
            top - paddingVertical,
            rectRight + paddingHorizontal,
            bottom + paddingVertical,
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint)
    }
}
