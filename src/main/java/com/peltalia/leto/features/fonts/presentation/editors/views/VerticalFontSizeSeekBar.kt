/*
 * Draws a vertical slider for choosing a font size: a track with a large "A" at the top, a small
 * "A" at the bottom, and a round thumb. The thumb height maps linearly from minValue at the bottom
 * to maxValue at the top. Dragging sets the value and calls onValueChanged, while setting value or
 * setRange in code only clamps and redraws without calling it. The range defaults to 12..100 with
 * a starting value of 40.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class VerticalFontSizeSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Used to turn dp sizes into pixels.
     */
    private val density = resources.displayMetrics.density

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x80FFFFFF.toInt()
        strokeWidth = 3f * density
        strokeCap = Paint.Cap.ROUND
    }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.FILL
    }

    private val thumbBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF616161.toInt()
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x99FFFFFF.toInt()
        textAlign = Paint.Align.CENTER
    }

    private val thumbRadius = 10f * density
    /**
     * Insets both track ends by the thumb radius plus 16dp so the thumb and the "A" labels stay
     * inside the view; at density 2 this is 20 + 32 = 52px.
     */
    private val trackPadding = thumbRadius + 16 * density

    private var minValue = 12f
    private var maxValue = 100f
    private var currentValue = 40f

    var onValueChanged: ((Float) -> Unit)? = null

    /**
     * Re-clamps the current value into the new range and redraws, but does not call
     * onValueChanged.
     */
    fun setRange(min: Float, max: Float) {
        minValue = min
        maxValue = max
        currentValue = currentValue.coerceIn(min, max)
        invalidate()
    }

    /**
     * Assigned values are clamped to the range, so 150 with the default range becomes 100.
     */
    var value: Float
        get() = currentValue
        set(v) {
            currentValue = v.coerceIn(minValue, maxValue)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        val trackTop = trackPadding
        val trackBottom = height - trackPadding

        // Track line
        canvas.drawLine(cx, trackTop, cx, trackBottom, trackPaint)

        // "A" labels
        textPaint.textSize = 18f * density
        canvas.drawText("A", cx, trackTop - 6f * density, textPaint)
        textPaint.textSize = 10f * density
        canvas.drawText("A", cx, trackBottom + 14f * density, textPaint)

        // Thumb position: top = maxValue, bottom = minValue
        val ratio = (currentValue - minValue) / (maxValue - minValue)
        // For example, with min 12, max 100 and value 56, the ratio is 0.5 and the thumb sits
        // halfway along the track.
        val thumbY = trackBottom - ratio * (trackBottom - trackTop)

        canvas.drawCircle(cx, thumbY, thumbRadius, thumbPaint)
        canvas.drawCircle(cx, thumbY, thumbRadius, thumbBorderPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 40dp by 200dp, and resolveSize lets the parent's constraints override that.
        val desiredWidth = (40 * density).toInt()
        val desiredHeight = (200 * density).toInt()
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                val trackTop = trackPadding
                val trackBottom = height - trackPadding
                // The y axis is inverted so the top gives ratio 1, which is the maximum, and
                // touches past either end are clamped. For example, at density 2 and height 400
                // the track runs from 52 to 348, and y = 200 gives ratio 0.5, which is 56.
                val ratio = 1f - ((event.y - trackTop) / (trackBottom - trackTop)).coerceIn(0f, 1f)
                currentValue = minValue + ratio * (maxValue - minValue)
                onValueChanged?.invoke(currentValue)
                invalidate()
                // Keeps a scrolling parent from taking over the drag; the request is released on
                // ACTION_UP or ACTION_CANCEL.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
