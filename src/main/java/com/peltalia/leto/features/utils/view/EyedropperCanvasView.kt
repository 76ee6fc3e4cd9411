/*
 * Shows a bitmap scaled with FIT_CENTER under an overlay ring and lets the user drag the ring to
 * pick a pixel color. Touch coordinates are clamped, mapped through the on-screen image rectangle
 * into bitmap pixels and stored in pickedColor. They are passed to onColorChanged, and
 * IndicatorView redraws the ring in that color. After setBitmap or a size change, a posted call
 * re-centers the picker once the view has a size; that first sample does not notify the listener.
 */
package com.peltalia.leto.features.utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

@SuppressLint("ClickableViewAccessibility", "ViewConstructor")
class EyedropperCanvasView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Scales with FIT_CENTER, the same fit that computeDisplayedImageRect reproduces to map
     * touches to pixels.
     */
    private val imageView = AppCompatImageView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Added after the image, so it is drawn on top of it.
     */
    private val indicatorView = IndicatorView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * Invoked only from touch-driven moves; the initial centering samples with notify = false.
     */
    var onColorChanged: ((Int) -> Unit)? = null

    private var sourceBitmap: Bitmap? = null

    private var pickerCenter: PointF = PointF()
    private var pickedColor: Int = Color.WHITE
    private var initialized: Boolean = false
    /**
     * Stays false until a sample lands inside the displayed image rectangle.
     */
    private var hasValidSample = false

    init {
        addView(imageView)
        addView(indicatorView)

        isClickable = true
        isFocusable = true
    }

    /**
     * Resets initialized and posts the setup, so the picker is centered after layout gives the
     * view a size.
     */
    fun setBitmap(bitmap: Bitmap) {
        sourceBitmap = bitmap
        imageView.setImageBitmap(bitmap)
        initialized = false
        post { initializePickerIfNeeded() }
    }

    /**
     * Null until at least one sample has succeeded.
     */
    fun getPickedColorOrNull(): Int? =
        if (hasValidSample) pickedColor else null

    /**
     * Does nothing while the view has zero size. It falls back to the whole view when no image
     * rectangle can be computed, then centers the picker and samples silently.
     */
    private fun initializePickerIfNeeded() {
        if (initialized) return
        if (width <= 0 || height <= 0) return

        initialized = true
        val imageRect = computeDisplayedImageRect() ?: RectF(
            0f, 0f, width.toFloat(), height.toFloat()
        )

        pickerCenter = PointF(imageRect.centerX(), imageRect.centerY())
        sampleColorAt(pickerCenter.x, pickerCenter.y, notify = false)
        indicatorView.update(pickerCenter, pickedColor)
    }

    /**
     * Lets the ring center pass each edge by half the outer radius: 50dp at density 2 is 100px, so
     * a 1000px-wide view allows x from -50 to 1050. Outside the image the indicator still moves
     * but keeps the previous color.
     */
    private fun movePicker(x: Float, y: Float) {
        val outerRadiusPx = indicatorView.getOuterRadiusPx()

        val minX = -outerRadiusPx / 2f
        val maxX = width.toFloat() + outerRadiusPx / 2f
        val minY = -outerRadiusPx / 2f
        val maxY = height.toFloat() + outerRadiusPx / 2f

        val clampedX = x.coerceIn(minX, maxX)
        val clampedY = y.coerceIn(minY, maxY)

        pickerCenter = PointF(clampedX, clampedY)

        sampleColorAt(clampedX, clampedY, notify = true)
        indicatorView.update(pickerCenter, pickedColor)
    }

    /**
     * Maps view coordinates to a pixel. With an image rectangle at left 0 and 1000px wide over a
     * 500px bitmap, viewX 500 gives 0.5, then 0.5 × 499 = 249.5, truncated to 249. Points outside
     * the rectangle leave pickedColor and hasValidSample unchanged.
     */
    private fun sampleColorAt(viewX: Float, viewY: Float, notify: Boolean) {
        val bmp = sourceBitmap ?: return
        val imageRect = computeDisplayedImageRect() ?: return

        if (!imageRect.contains(viewX, viewY)) return

        val relativeX = (viewX - imageRect.left) / imageRect.width()
        val relativeY = (viewY - imageRect.top) / imageRect.height()

        val relativeXClamped = relativeX.coerceIn(0f, 1f)
        val relativeYClamped = relativeY.coerceIn(0f, 1f)

        val bitmapX = (relativeXClamped * (bmp.width - 1)).toInt()
        val bitmapY = (relativeYClamped * (bmp.height - 1)).toInt()

        val xClamped = bitmapX.coerceIn(0, bmp.width - 1)
        val yClamped = bitmapY.coerceIn(0, bmp.height - 1)

        pickedColor = bmp.getPixel(xClamped, yClamped)
        val colorToSend = pickedColor

        hasValidSample = true

        if (notify) {
            onColorChanged?.invoke(colorToSend)
        }
    }

    /**
     * Recomputes the FIT_CENTER placement: a 1000×800 view with a 500×500 bitmap uses scale min(2,
     * 1.6) = 1.6. That renders 800×800 at offset (100, 0), giving rect (100, 0, 900, 800).
     */
    private fun computeDisplayedImageRect(): RectF? {
        val bmp = sourceBitmap ?: return null
        if (width <= 0 || height <= 0) return null

        val bmpWidth = bmp.width.toFloat()
        val bmpHeight = bmp.height.toFloat()

        if (bmpWidth <= 0f || bmpHeight <= 0f) return null

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        val scale = min(viewWidth / bmpWidth, viewHeight / bmpHeight)

        val renderedWidth = bmpWidth * scale
        val renderedHeight = bmpHeight * scale

        val offsetX = (viewWidth - renderedWidth) / 2f
        val offsetY = (viewHeight - renderedHeight) / 2f

        return RectF(
            offsetX, offsetY,
            offsetX + renderedWidth,
            offsetY + renderedHeight
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real size change re-centers the picker, since the old position no longer matches
        // the image.
        if (w != oldw || h != oldh) {
            initialized = false
            post { initializePickerIfNeeded() }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Down and move reposition the picker; up and cancel are consumed with no change; other
        // actions go to the superclass.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE,
                -> {
                movePicker(event.x, event.y)
                return true
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
                -> {
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Draws the picker as three concentric circles around center: a black outer outline, a ring in
     * the picked color and a small black dot.
     */
    private class IndicatorView(context: Context) : androidx.appcompat.widget.AppCompatImageView(
        context
    ) {
        private val density = resources.displayMetrics.density

        private fun dp(value: Float) = value * density

        /**
         * Sizes are given in dp and converted to pixels with the screen density.
         */
        private val outerRadiusPx = dp(50f)
        private val outerStrokePx = dp(5f)
        private val colorRingStrokePx = dp(12f)
        private val centerDotRadiusPx = dp(5f)
        private val centerDotStrokePx = dp(2f)

        private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = outerStrokePx
            color = Color.BLACK
        }

        private val colorRingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = colorRingStrokePx
            color = Color.WHITE
        }

        private val centerDotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = centerDotStrokePx
            color = Color.BLACK
        }

        private var center: PointF = PointF()
        private var color: Int = Color.WHITE

        init {
            // Clears the skip-draw flag so onDraw runs for this overlay.
            setWillNotDraw(false)
        }

        fun getOuterRadiusPx(): Float = outerRadiusPx

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            // радиус цветного кольца внутри внешнего контура
            val colorRingRadius = (outerRadiusPx - outerStrokePx - (colorRingStrokePx / 2f))

            // At density 1 the ring radius is 50 - 5 - 6 = 39px, drawn with a 12px stroke in the
            // current color.
            colorRingPaint.color = color

            canvas.drawCircle(center.x, center.y, outerRadiusPx, outerPaint)
            canvas.drawCircle(center.x, center.y, colorRingRadius, colorRingPaint)
            canvas.drawCircle(center.x, center.y, centerDotRadiusPx, centerDotPaint)
        }

        /**
         * Stores the new position and color, then invalidates so onDraw repaints the ring.
         */
        fun update(center: PointF, color: Int) {
            this.center = center
            this.color = color
            invalidate()
        }
    }
}
