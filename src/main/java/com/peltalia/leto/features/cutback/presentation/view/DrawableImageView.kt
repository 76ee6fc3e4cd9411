/*
 * Erases and restores parts of a bitmap by finger strokes, shown over a checkerboard with a
 * magnifying lens. setBitmap keeps a private original, a working currentBitmap and an empty
 * ALPHA_8 mask, all the same size. Each stroke segment, converted to bitmap coordinates, is
 * painted into the mask (opaque for ERASE, cleared for RESTORE). updateCompositeImage then
 * rebuilds currentBitmap as the original minus the mask. onDraw centers currentBitmap, shrinking
 * it to fit but never enlarging it. Touches are ignored until setBitmap has run.
 */
package com.peltalia.leto.features.cutback.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.min

class DrawableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Outlines the brush footprint under the finger while the lens is shown.
     */
    private val tapCirclePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(2f)
        color = Color.parseColor("#FFD700")
    }

    // Параметры лупы
    private var magnifierDiameterPx: Float = dpToPx(200f)
    private val magnifierRadius = 100f
    private val magnificationScale = 2f
    /**
     * Lens center in view coordinates, set on each ACTION_MOVE as the touch point plus the offset.
     */
    private var magnifierCenterX = 0f
    private var magnifierCenterY = 0f
    private var showMagnifier = false

    /**
     * Raw view coordinates of the finger, unlike lastX/lastY, which are in bitmap coordinates.
     */
    private var touchX = 0f
    private var touchY = 0f

    /**
     * Measured in bitmap pixels, because it is the stroke width on the mask; on screen it is
     * multiplied by the display scale.
     */
    private var brushSize = 50f

    private val magnifierPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
    }

    private var magnifierOffsetX = 0f
    /**
     * Computed once from the starting diameter, which puts the lens one diameter above the finger;
     * setMagnifierDiameter does not change it.
     */
    private var magnifierOffsetY = -magnifierDiameterPx

    private var originalBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null
    private var currentBitmap: Bitmap? = null
    /**
     * Draws into currentBitmap, so it has to be replaced whenever currentBitmap is; setBitmap does
     * this.
     */
    private var tempCanvas: Canvas? = null

    enum class BrushMode {
        ERASE, RESTORE
    }

    private var brushMode = BrushMode.ERASE

    private val checkerboard = createCheckerboardPattern()
    private val bgPaint = Paint().apply { shader = BitmapShader(checkerboard, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) }
    private val brushPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val maskPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
    private val restorePaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
    /**
     * Start of the next stroke segment, in bitmap coordinates.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Offsets are in pixels and are added to the touch position on the next move.
     */
    fun setMagnifierOffset(x: Float, y: Float) {
        magnifierOffsetX = x
        magnifierOffsetY = y
        invalidate()
    }

    fun setMagnifierDiameter(dp: Float) {
        magnifierDiameterPx = dpToPx(dp)
        invalidate()
    }

    /**
     * Fits the bitmap without enlarging it: a 1080x1920 view and a 2160x1080 bitmap give min(0.5,
     * 1.78) = 0.5, while a 500x500 bitmap gives 2.16, which is capped to 1.
     */
    private fun calculateScale(bitmapWidth: Int, bitmapHeight: Int): Float {
        return min(
            width.toFloat() / bitmapWidth,
            height.toFloat() / bitmapHeight
        ).coerceAtMost(1F)
    }

    /**
     * Inverse of the placement in onDraw. With scale 0.5 and the example above, left = 0 and top =
     * (1920 - 540) / 2 = 690, so a touch at (540, 960) maps to (1080, 540), the bitmap center;
     * touches outside the image map outside the bitmap's range.
     */
    private fun toBitmapCoords(event: MotionEvent): Pair<Float, Float> {
        val bitmap = currentBitmap ?: return event.x to event.y
        val scale = calculateScale(bitmap.width, bitmap.height)
        val left = (width - bitmap.width * scale) / 2
        val top = (height - bitmap.height * scale) / 2
        return ((event.x - left) / scale) to ((event.y - top) / scale)
    }

    private fun drawMagnifier(canvas: Canvas) {
        if (!showMagnifier || currentBitmap == null) return

        // Рисуем точку в текущей позиции
        canvas.drawCircle(touchX, touchY, brushSize / 2 * calculateScale(currentBitmap!!.width, currentBitmap!!.height), tapCirclePaint)

        val bitmap = currentBitmap!!
        val scale = calculateScale(bitmap.width, bitmap.height)
        val left = (width - bitmap.width * scale) / 2
        val top = (height - bitmap.height * scale) / 2

        // Вычисляем центр региона в координатах исходного изображения
        val centerX = (magnifierCenterX - left) / scale
        val centerY = (magnifierCenterY - top) / scale

        // Размер выводимой области (с учётом увеличения)
        val srcWidth = magnifierDiameterPx / magnificationScale / scale
        // Bitmap pixels the lens covers. A 600 px lens with magnification 2 and scale 0.5 covers
        // 600 / 2 / 0.5 = 600 bitmap pixels, which show as 300 screen pixels and are doubled to
        // fill the 600 px lens.
        val srcHeight = magnifierDiameterPx / magnificationScale / scale

        // Границы выводимой области в исходном изображении
        val srcLeft = (centerX - srcWidth / 2).coerceIn(0f, bitmap.width.toFloat())
        // The window is clamped into the bitmap, so near an edge it shifts or shrinks instead of
        // reading outside the image.
        val srcTop = (centerY - srcHeight / 2).coerceIn(0f, bitmap.height.toFloat())
        val srcRight = (srcLeft + srcWidth).coerceAtMost(bitmap.width.toFloat())
        val srcBottom = (srcTop + srcHeight).coerceAtMost(bitmap.height.toFloat())

        // Границы лупы (экранные координаты)
        val halfDiameter = magnifierDiameterPx / 2
        // Keeps the lens inside the view even when the finger is near an edge.
        val magLeft = (magnifierCenterX - halfDiameter).coerceAtLeast(0f).coerceAtMost(width - magnifierDiameterPx)
        val magTop = (magnifierCenterY - halfDiameter).coerceAtLeast(0f).coerceAtMost(height - magnifierDiameterPx)
        val magRight = magLeft + magnifierDiameterPx
        val magBottom = magTop + magnifierDiameterPx

        val magnifierOval = RectF(magLeft, magTop, magRight, magBottom)

        // Создаём PATH для овала
        val ovalPath = Path()
        ovalPath.addOval(magnifierOval, Path.Direction.CW)

        // save/restore limits both the oval clip and the transforms to the lens drawing.
        canvas.save()
        canvas.clipPath(ovalPath) // Ограничиваем область рисования овалом

        // Сначала перемещаем канвас в начало координат лупы
        canvas.translate(magLeft, magTop)

        // Применяем масштабирование
        canvas.scale(magnificationScale, magnificationScale)

        // Сдвигаем к началу выводимой области и приводим к масштабу экрана
        canvas.translate(-srcLeft * scale, -srcTop * scale)
        // Together these transforms draw bitmap x at magLeft + magnificationScale * scale * (x -
        // srcLeft), so srcLeft lands on the lens edge.
        canvas.scale(scale, scale)

        // Рисуем изображение в нужном месте и с нужным размером
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        canvas.restore()

        // Рисуем рамку лупы
        canvas.drawOval(magnifierOval, magnifierPaint)
    }

    /**
     * The mask is ALPHA_8, so only alpha is kept: the white stroke becomes fully opaque, marking
     * the pixels to remove. When start and end are equal, the round cap draws a dot.
     */
    private fun eraseArea(prevX: Float, prevY: Float, x: Float, y: Float) {
        maskBitmap?.let {
            val canvas = Canvas(it)
            val paint = Paint().apply {
                color = Color.WHITE
                strokeWidth = brushSize
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
            }
            canvas.drawLine(prevX, prevY, x, y, paint)
        }
    }

    /**
     * CLEAR sets mask alpha to zero along the stroke. The original is drawn again on each
     * composite, so those pixels show again.
     */
    private fun restoreArea(prevX: Float, prevY: Float, x: Float, y: Float) {
        maskBitmap?.let {
            val canvas = Canvas(it)
            val paint = Paint().apply {
                color = Color.TRANSPARENT
                strokeWidth = brushSize
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
            canvas.drawLine(prevX, prevY, x, y, paint)
        }
    }

    // Общая логика обработки касаний/движений для стирания и восстановления
    private fun handleTouch(prevX: Float, prevY: Float, x: Float, y: Float) {
        // Every segment triggers a full recomposite of the bitmap.
        when (brushMode) {
            BrushMode.ERASE -> eraseArea(prevX, prevY, x, y)
            BrushMode.RESTORE -> restoreArea(prevX, prevY, x, y)
        }
        updateCompositeImage()
    }

    /**
     * Rebuilds currentBitmap from scratch: clear, draw the untouched original, then DST_OUT with
     * the mask removes destination alpha in proportion to mask alpha. This is why restoring works.
     * It invalidates even when no bitmap is set.
     */
    private fun updateCompositeImage() {
        val original = originalBitmap
        val bitmap = currentBitmap
        if (original != null && bitmap != null) {
            // Если tempCanvas еще не инициализирован, создаем его
            val canvas = tempCanvas ?: Canvas(bitmap).also { tempCanvas = it }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas.drawBitmap(original, 0f, 0f, null)
            maskBitmap?.let {
                val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
                canvas.drawBitmap(it, 0f, 0f, clearPaint)
            }
        }
        invalidate()
    }

    /**
     * Returns copies, so later changes by the caller do not reach the view.
     */
    fun getModifiedBitmap(): Bitmap? {
        return currentBitmap?.copy(Bitmap.Config.ARGB_8888, true)
    }

    fun getMaskBitmap(): Bitmap? {
        return maskBitmap?.copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * The placement here has to match toBitmapCoords, or strokes land away from the finger.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
        currentBitmap?.let {
            val scale = calculateScale(it.width, it.height)
            val left = (width - it.width * scale) / 2
            val top = (height - it.height * scale) / 2
            canvas.save()
            canvas.translate(left, top)
            canvas.scale(scale, scale)
            canvas.drawBitmap(it, 0f, 0f, null)
            canvas.restore()
        }

        // Рисуем лупу поверх всего
        drawMagnifier(canvas)
    }

    /**
     * Returning true on ACTION_DOWN is what brings the later MOVE events. The lens first appears
     * on a move, not on the press.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (currentBitmap == null || originalBitmap == null) return false
        val (x, y) = toBitmapCoords(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y

                // Для точки используем координаты нажатия в координатах Bitmap
                handleTouch(x, y, x, y)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                handleTouch(lastX, lastY, x, y)
                lastX = x
                lastY = y

                touchX = event.x
                touchY = event.y

                magnifierCenterX = event.x + magnifierOffsetX
                magnifierCenterY = event.y + magnifierOffsetY
                showMagnifier = true
                postInvalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                showMagnifier = false
                postInvalidate()
            }
        }
        return false
    }

    fun setBrushMode(mode: BrushMode) {
        brushMode = mode
    }

    /**
     * setBitmap makes a new blank mask, so every stroke is discarded and the original returns.
     */
    fun resetDrawing() {
        val original = originalBitmap ?: return
        val bitmapCopy = original.copy(Bitmap.Config.ARGB_8888, true)
        setBitmap(bitmapCopy)
    }

    /**
     * setBitmap must run first; otherwise, or on a size mismatch, this throws
     * IllegalArgumentException. Only the mask's alpha is kept.
     */
    fun setMaskBitmap(mask: Bitmap) {
        if (originalBitmap == null ||
            mask.width != originalBitmap!!.width ||
            mask.height != originalBitmap!!.height
        ) {
            throw IllegalArgumentException("Размер маски должен совпадать с размером оригинального изображения")
        }

        maskBitmap = mask.copy(Bitmap.Config.ALPHA_8, true)
        updateCompositeImage()
    }

    /**
     * For example, 200 dp at density 2.75 gives 550 px.
     */
    private fun dpToPx(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    /**
     * Keeps copies, so the caller's bitmap is never changed. The new mask is fully transparent, so
     * currentBitmap equals the original until the first stroke.
     */
    fun setBitmap(bitmap: Bitmap) {
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        currentBitmap = originalBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        maskBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ALPHA_8)
        // Ensure tempCanvas is initialized after loading a bitmap
        tempCanvas = currentBitmap?.let { Canvas(it) }
        invalidate()
    }

    /**
     * Applies only to later strokes and is in bitmap pixels.
     */
    fun setBrushSize(size: Float) {
        brushSize = size
    }

    /**
     * Builds a 20 px tile of four 10 px squares, which the REPEAT shader in bgPaint tiles across
     * the whole view.
     */
    private fun createCheckerboardPattern(): Bitmap {
        val size = 20
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paintOne = Paint().apply { color = Color.WHITE }
        val paintTwo = Paint().apply { color = Color.LTGRAY }
        val half = size / 2f
        canvas.drawRect(0f, 0f, half, half, paintOne)
        canvas.drawRect(half, 0f, size.toFloat(), half, paintTwo)
        canvas.drawRect(0f, half, half, size.toFloat(), paintTwo)
        canvas.drawRect(half, half, size.toFloat(), size.toFloat(), paintOne)
        return bitmap
    }
}
