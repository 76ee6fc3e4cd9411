/*
 * Provides a horizontal slider that turns the horizontal touch position into a float value between
 * minValue and maxValue, starting at 48 in a default range of 1 to 100. The geometry is valid only
 * after onSizeChanged has set the track ends and the vertical centre; until then both ends are 0,
 * so the thumb x is 0. Touches pass through handleTouch, which maps x to a value, and
 * updateThumbPosition, which maps the value back to the thumb x that onDraw uses. Within this
 * class only handleTouch invokes onValueChangeListener; setValue and setRange change the value
 * silently.
 */
package com.peltalia.leto.features.cutback.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class MarkerSizeSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Цвета слайдера по умолчанию
    private val trackColor = Color.parseColor("#404040")
    private val thumbColor = Color.WHITE
    private val sideMarkersColor = Color.parseColor("#666666")
    private val textColor = Color.WHITE

    // Размеры в dp, в init переводятся в пиксели
    private var trackHeight = 6f
    private var thumbRadius = 15f
    private var sideMarkersRadius = 8f
    private var textSize = 16f

    // Текущее значение
    private var currentValue = 48f

    // Позиция центра thumb
    private var thumbCenterX = 0f
    private var thumbCenterY = 0f

    // Границы трека
    private var trackStartX = 0f
    private var trackEndX = 0f

    // Показывать ли боковые маркеры
    private var showSideMarkers = false

    // Кисти для отрисовки
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = trackColor
    }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = thumbColor
    }

    private val sideMarkersPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = sideMarkersColor
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = this@MarkerSizeSliderView.textSize
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    private var trackRect = RectF()

    // Callback для изменения значения
    var onValueChangeListener: ((Float) -> Unit)? = null

    init {
        // Конвертируем размеры в пиксели
        val density = context.resources.displayMetrics.density
        trackHeight *= density
        thumbRadius *= density
        sideMarkersRadius *= density
        textSize *= density

        // Property initializers run before this block, so textPaint was built with the unconverted
        // dp number and has to be given the pixel size here.
        textPaint.textSize = textSize
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Настраиваем границы с отступами для thumb
        val padding = thumbRadius + 10f
        // The padding is in raw pixels and keeps the whole thumb plus 10 px inside the view at
        // either end, e.g. thumbRadius 30 and width 440 give a track from 40 to 400.
        trackStartX = padding
        trackEndX = w - padding

        // Центрируем trackRect по вертикали
        val trackTop = (h - trackHeight) / 2f
        trackRect.set(trackStartX, trackTop, trackEndX, trackTop + trackHeight)

        // Центр по Y
        thumbCenterY = h / 2f

        // The track ends have moved, so the thumb x is recomputed from the unchanged currentValue.
        updateThumbPosition()
    }

    /**
     * Draws the track as a pill (corner radius half its height), then the side markers with their
     * edges 5 px inside the track ends while a touch is active, and the thumb last so it sits on
     * top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Рисуем трек со скруглёнными краями
        canvas.drawRoundRect(trackRect, trackHeight / 2f, trackHeight / 2f, trackPaint)

        // Рисуем боковые маркеры если нужно
        if (showSideMarkers) {
            // Левый маркер
            canvas.drawCircle(
                trackStartX + sideMarkersRadius + 5f,
                thumbCenterY,
                sideMarkersRadius,
                sideMarkersPaint
            )

            // Правый маркер
            canvas.drawCircle(
                trackEndX - sideMarkersRadius - 5f,
                thumbCenterY,
                sideMarkersRadius,
                sideMarkersPaint
            )
        }

        // Рисуем thumb
        canvas.drawCircle(thumbCenterX, thumbCenterY, thumbRadius, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true on ACTION_DOWN claims the gesture so that MOVE, UP and CANCEL arrive
            // here; the markers show only while the finger is down.
            MotionEvent.ACTION_DOWN -> {
                showSideMarkers = true
                handleTouch(event.x)
                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                handleTouch(event.x)
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                showSideMarkers = false
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun handleTouch(touchX: Float) {
        // Ограничиваем позицию границами трека
        val clampedX = maxOf(trackStartX, minOf(trackEndX, touchX))

        // Вычисляем новое значение в диапазоне от minValue до maxValue
        val normalizedX = (clampedX - trackStartX) / (trackEndX - trackStartX)
        // Example: with a track from 40 to 400, a touch at 220 gives normalizedX 0.5 and, for
        // range 1 to 100, newValue 1 + 0.5 × 99 = 50.5; the value is not rounded.
        val newValue = minValue + (normalizedX * (maxValue - minValue))

        // Changes of 0.5 or less are ignored, so neither the thumb nor the listener reacts; with
        // 99 units over 360 px that is about 1.8 px of finger travel.
        if (abs(newValue - currentValue) > 0.5f) {
            currentValue = newValue

            // Обновляем позицию thumb
            updateThumbPosition()

            // Уведомляем слушателя об изменении значения
            onValueChangeListener?.invoke(currentValue)

        }
    }

    private fun updateThumbPosition() {
        // Inverse of the mapping in handleTouch: the value 50.5 in range 1 to 100 lands at 40 +
        // 0.5 × 360 = 220.
        val normalizedValue = (currentValue - minValue) / (maxValue - minValue)
        thumbCenterX = trackStartX + (normalizedValue * (trackEndX - trackStartX))
    }

    // Публичные методы для управления
    fun setValue(value: Float) {
        currentValue = maxOf(minValue, minOf(maxValue, value))
        updateThumbPosition()
        invalidate()
    }

    fun getValue(): Float = currentValue

    /**
     * Narrowing the range pulls the current value inside it, e.g. 48 becomes 20 for range 10 to
     * 20; the thumb moves but the listener is not told.
     */
    fun setRange(min: Float, max: Float) {
        this.minValue = min
        this.maxValue = max
        // Пересчитываем текущее значение в новом диапазоне
        currentValue = maxOf(min, minOf(max, currentValue))
        updateThumbPosition()
        invalidate()
    }

    private var minValue = 1f
    private var maxValue = 100f

    // Дополнительные методы для кастомизации
    fun setColors(track: Int, thumb: Int, sideMarkers: Int, text: Int) {
        trackPaint.color = track
        thumbPaint.color = thumb
        sideMarkersPaint.color = sideMarkers
        textPaint.color = text
        invalidate()
    }
}
