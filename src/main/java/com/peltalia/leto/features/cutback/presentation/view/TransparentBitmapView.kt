/*
 * Shows one bitmap scaled to fit the view without distortion, centred over a checkerboard so that
 * transparent pixels stay visible, with an adjustable overall alpha. setBitmap downscales very
 * large bitmaps and then, like onSizeChanged, recomputes bitmapRect, which onDraw uses for both
 * the checkerboard and the bitmap. The checkerboard comes from a 2 × 2 tile bitmap built once in
 * init and repeated by a shader.
 */
package com.peltalia.leto.features.cutback.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.sqrt

class TransparentBitmapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tilePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint().apply {
        color = Color.TRANSPARENT
    }

    // Размер плитки для шахматного узора
    private val tileSize = 20
    private val lightTile = Color.WHITE
    private val darkTile = Color.LTGRAY

    // Прямоугольник для отрисовки Bitmap (с сохранением пропорций)
    private var bitmapRect = RectF()

    init {
        // Настраиваем paint для шахматного узора
        tilePaint.apply {
            shader = createCheckerboardShader()
        }
    }

    // Пересчитываем прямоугольник при изменении размеров View
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateBitmapRect()
    }

    // Расчет прямоугольника для Bitmap с сохранением пропорций
    private fun calculateBitmapRect() {
        // With no bitmap the rect is left as it was.
        bitmap?.let { bmp ->
            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()
            val bitmapWidth = bmp.width.toFloat()
            val bitmapHeight = bmp.height.toFloat()

            // The side whose aspect ratio is relatively larger fills the view: a 400 × 400 bitmap
            // in a 1000 × 500 view takes the else branch, giving 500 × 500 at left 250, top 0.
            val scale = if (bitmapWidth / bitmapHeight > viewWidth / viewHeight) {
                // Масштабируем по ширине
                val scaledWidth = viewWidth
                val scaledHeight = viewWidth / (bitmapWidth / bitmapHeight)
                scaledWidth to scaledHeight
            } else {
                // Масштабируем по высоте
                val scaledHeight = viewHeight
                val scaledWidth = viewHeight * (bitmapWidth / bitmapHeight)
                scaledWidth to scaledHeight
            }

            val (scaledWidth, scaledHeight) = scale
            val left = (width - scaledWidth) / 2
            val top = (height - scaledHeight) / 2

            bitmapRect.set(left, top, left + scaledWidth, top + scaledHeight)
        }
    }

    // Создаем шейдер шахматного узора
    private fun createCheckerboardShader(): Shader {
        // Tile sizes are raw pixels, not dp: tileSize 20 gives a 40 × 40 bitmap filled light, with
        // dark squares in the top-left and bottom-right quarters, which REPEAT tiles across any
        // shape drawn with tilePaint.
        val tileSize = this.tileSize
        val tileCount = 2

        val bitmap = Bitmap.createBitmap(
            tileSize * tileCount,
            tileSize * tileCount,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        val paint = Paint()

        // Рисуем шахматный узор
        paint.color = lightTile
        canvas.drawRect(0f, 0f, (tileSize * tileCount).toFloat(), (tileSize * tileCount).toFloat(), paint)

        paint.color = darkTile
        canvas.drawRect(0f, 0f, tileSize.toFloat(), tileSize.toFloat(), paint)
        canvas.drawRect(tileSize.toFloat(), tileSize.toFloat(), (tileSize * tileCount).toFloat(), (tileSize * tileCount).toFloat(), paint)

        return BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }

    private fun downscaleIfNeeded(bmp: Bitmap): Bitmap {
        val safeBitmapMemLimit = 100_000_000L // 100MB limit

        // The estimate assumes 4 bytes per pixel, whatever the bitmap's config.
        val currentMemUsage = bmp.width.toLong() * bmp.height * 4 // 4 bytes на пиксель

        if (currentMemUsage <= safeBitmapMemLimit) {
            return bmp // Битмап вписывается в лимит
        }

        // Рассчитываем коэффициент уменьшения
        val scale = sqrt(safeBitmapMemLimit.toDouble() / currentMemUsage.toDouble()).toFloat()
        // Memory grows with area, so each side shrinks by the square root: 10000 × 5000 uses
        // 200,000,000 bytes, the scale is √0.5 ≈ 0.707, giving 7071 × 3535, about 99,983,940
        // bytes; coerceAtLeast keeps each side at least 1 px.
        val newWidth = (bmp.width * scale).toInt().coerceAtLeast(1)
        val newHeight = (bmp.height * scale).toInt().coerceAtLeast(1)

        return Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true)
    }

    /**
     * The checkerboard is drawn only inside bitmapRect, so the pattern shows exactly where the
     * bitmap is transparent; a null source rect stretches the whole bitmap into that rect.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Рисуем фон
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

        // Рисуем шахматный узор под Bitmap для визуализации прозрачности
        canvas.drawRect(bitmapRect, tilePaint)

        // Рисуем Bitmap с применением текущей прозрачности
        bitmap?.let { bmp ->
            canvas.drawBitmap(bmp, null, bitmapRect, bitmapPaint)
        }
    }

    // Метод для установки Bitmap
    fun setBitmap(bitmap: Bitmap?) {
        // A null argument clears the bitmap; otherwise the stored bitmap may be a scaled copy
        // rather than the one passed in.
        this.bitmap = bitmap?.let { downscaleIfNeeded(it) }
        calculateBitmapRect() // Пересчитываем прямоугольник для нового Bitmap
        invalidate()
    }

    // Метод для установки прозрачности (0-255)
    fun setTransparency(alpha: Int) {
        // Values outside 0 to 255 are clamped, e.g. 300 becomes 255; the alpha applies to the
        // whole bitmap on the next draw.
        bitmapPaint.alpha = alpha.coerceIn(0, 255)
        invalidate()
    }

    // Метод для получения текущей прозрачности
    fun getCurrentTransparency(): Int {
        return bitmapPaint.alpha
    }
}
