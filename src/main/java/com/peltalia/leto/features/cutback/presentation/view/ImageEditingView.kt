/*
 * Lets the user paint parts of a bitmap away and back with a finger, and shows transparent areas
 * over a checkerboard. setImage keeps an unchanged ARGB copy, a mutable working copy and a mask of
 * the same size. Touches are mapped from view pixels to bitmap pixels and stroked onto the mask.
 * applyMaskToImage then rebuilds the working copy from the original, using only the mask's alpha.
 * updateImageMatrix fits the image into the view and fills imageRect, which onDraw, the magnifier
 * and the coordinate conversion all read, so it must run after an image is set and whenever the
 * size changes.
 */
package com.peltalia.leto.features.cutback.presentation.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ImageEditingView @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : View(context, attrs, defStyleAttr) {
        // Every mask application starts again from this unmodified copy, which is why erased
        // pixels can be restored.
        private var originalBitmap: Bitmap? = null
        // This is what onDraw shows and getProcessedImage copies. It is replaced by a new bitmap
        // on every mask application and on reset, always at the original's size.
        private var workingBitmap: Bitmap? = null
        // Only the alpha of this bitmap matters: 255 keeps the image pixel at the same position
        // and 0 hides it.
        private var maskBitmap: Bitmap? = null
        // Draws in bitmap pixel coordinates. It has to be recreated whenever maskBitmap is
        // replaced, which setImage, loadMask and reset each do.
        private var maskCanvas: Canvas? = null

        private val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Assigned in init before setupBrushPaint, which reads it, is called.
        private val brushPaint: Paint

        // Gets a repeating 40 by 40 tile of 20 px squares. With no local matrix, the tile is
        // anchored at the view's origin.
        private val checkerboardPaint = Paint()
        private val checkerSize = 20f

        private val brushPath = Path()

        // Brush properties
        private var brushSize = 50f

        // Selects the xfermode that updateBrushMode puts on brushPaint. Change it through
        // setBrushMode so the paint follows.
        private var brushMode: BrushMode = BrushMode.ERASE

        // Touch handling
        private var lastTouchX = 0f
        // Together with lastTouchX, this is the previous stroke point in bitmap pixels, not view
        // pixels. Each MOVE draws from here to the new point.
        private var lastTouchY = 0f
        // Set by a DOWN inside the image and cleared by UP or CANCEL. MOVE events paint only while
        // it is set.
        private var isDrawing = false

        // Image matrix for transformations
        private val imageMatrix = Matrix()
        // Stays empty until the view has a nonzero size and an image. Until then
        // convertViewCoordsToImageCoords rejects every touch.
        private val imageRect = RectF()

        // Magnifier properties
        private var showMagnifier = false
        // Finger position in view coordinates. The lens shows what lies under this point.
        private var magnifierX = 0f
        private var magnifierY = 0f
        // User setting. showMagnifier is only the transient "finger is down" flag, and both must
        // be true for the lens to draw.
        private var magnifierEnabled = true
        // Out-of-range values are pulled into 1.5 to 5: 10 becomes 5 and 1 becomes 1.5. Setting it
        // does not trigger a redraw.
        var magnifierZoom = 2.0f
            set(value) {
                field = value.coerceIn(1.5f, 5.0f)
            }
        // View pixels. The lens centre is placed 360 px left of and above the finger before being
        // kept inside the view.
        private val magnifierRadius = 240f
        private val magnifierOffset = 360f
        private val magnifierPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val magnifierBorderPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = 4f
                color = Color.WHITE
            }
        // Drawn 2 px down and right of the lens, under the white border.
        private val magnifierShadowPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = 2f
                color = Color.BLACK
                alpha = 128
            }

        // ERASE clears mask pixels to transparent, and RESTORE paints them opaque white.
        enum class BrushMode {
            ERASE,
            RESTORE,
        }

        init {
            brushPaint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    isAntiAlias = true
                    isDither = true
                    style = Paint.Style.STROKE
                    strokeJoin = Paint.Join.ROUND
                    strokeCap = Paint.Cap.ROUND
                }

            // Sets the stroke width to brushSize (50 by default) and the CLEAR xfermode for the
            // default ERASE mode.
            setupBrushPaint()
            createCheckerboardPattern()
        }

        // The size is in bitmap pixels, because strokes go onto the mask. With a fit scale of 0.5,
        // a 50 px brush covers 25 view pixels. A tap stamps a circle of this diameter.
        fun setBrushSize(size: Float) {
            brushSize = size
            brushPaint.strokeWidth = size
        }

        fun setBrushMode(mode: BrushMode) {
            brushMode = mode
            updateBrushMode()
        }

        fun isMagnifierEnabled(): Boolean = magnifierEnabled

        // Enabling does not show the lens until the next touch down; disabling hides it at once.
        fun setMagnifierEnabled(enabled: Boolean) {
            magnifierEnabled = enabled
            // Прячем лупу сразу при выключении
            if (!enabled) {
                showMagnifier = false
                invalidate()
            }
        }

        // Until this runs there is no mask, so onTouchEvent returns false and nothing can be
        // painted.
        fun setImage(bitmap: Bitmap) {
            // 1) Копируем в ARGB_8888 & отмечаем alpha
            originalBitmap =
                bitmap
                    .copy(Bitmap.Config.ARGB_8888, false)
                    .apply { setHasAlpha(true) }

            // 2) Рабочая — тоже ARGB_8888, hasAlpha = true, чтобы DST_IN всё обнулил
            workingBitmap =
                originalBitmap
                    ?.copy(Bitmap.Config.ARGB_8888, true)
                    ?.apply { setHasAlpha(true) }

            // 3) Создаём маску: изначально белая (ничего не стираем)
            maskBitmap =
                Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height,
                    Bitmap.Config.ARGB_8888,
                )
            // The white fill gives every mask pixel alpha 255, so the whole image survives DST_IN.
            maskCanvas =
                Canvas(maskBitmap!!).apply { drawColor(Color.WHITE) }

            // 4) Обновляем геометрию и перерисовываем
            updateImageMatrix()
            // No mask application is needed here, since the working copy already equals the
            // original.
            invalidate()
        }

        // Ignored until setImage has run. A mask of another size is stretched with filtering to
        // the original's size, which can soften its alpha edges.
        fun loadMask(mask: Bitmap) {
            val orig = originalBitmap ?: return
            val w = orig.width
            val h = orig.height

            maskBitmap =
                if (mask.width == w && mask.height == h) {
                    mask.copy(Bitmap.Config.ARGB_8888, true)
                } else {
                    Bitmap.createScaledBitmap(mask, w, h, true)
                }
            // A new canvas is needed so later strokes land on the loaded mask rather than the one
            // it replaced.
            maskCanvas = Canvas(maskBitmap!!)

            applyMaskToImage()

            invalidate()
        }

        // Returns an immutable copy, so later strokes do not change a bitmap already handed out.
        fun getMask(): Bitmap? = maskBitmap?.copy(Bitmap.Config.ARGB_8888, false)

        fun getProcessedImage(): Bitmap? =
            workingBitmap
                ?.copy(Bitmap.Config.ARGB_8888, false)
                ?.apply { setHasAlpha(true) }

        // Does nothing without an image. A white mask keeps every pixel, so a fresh copy of the
        // original is the correct working image without calling applyMaskToImage. Brush mode,
        // brush size and the fit matrix are left as they were.
        fun reset() {
            originalBitmap?.let { img ->
                // 1) Сбрасываем рабочую картинку
                workingBitmap =
                    img.copy(Bitmap.Config.ARGB_8888, true)

                // 2) Пересоздаём маску и заполняем целиком белым
                maskBitmap =
                    Bitmap.createBitmap(img.width, img.height, Bitmap.Config.ARGB_8888)
                maskCanvas =
                    Canvas(maskBitmap!!).apply { drawColor(Color.WHITE) }

                invalidate()
            }
        }

        // Runs after every stroke segment, and each run copies the full original and composites
        // the whole mask. With DST_IN, the result alpha is image alpha times mask alpha divided by
        // 255 and the colour is kept: an opaque pixel under mask alpha 128 ends up about half
        // transparent. The mask's colour is ignored.
        private fun applyMaskToImage() {
            val orig = originalBitmap ?: return
            val mask = maskBitmap ?: return

            // 1) Рабочая копия всегда ARGB_8888 + hasAlpha
            workingBitmap =
                orig
                    .copy(Bitmap.Config.ARGB_8888, true)
                    .apply { setHasAlpha(true) }
            val cvs = Canvas(workingBitmap!!)

            // 2) Рисуем маску DST_IN: площадь, белая в маске, остаётся
            val pnt = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
            // The mask is the original's size and drawn at 0,0, so each mask pixel lines up with
            // the image pixel at the same position.
            cvs.drawBitmap(mask, 0f, 0f, pnt)
        }

        private fun setupBrushPaint() {
            brushPaint.strokeWidth = brushSize
            brushPaint.style = Paint.Style.STROKE
            brushPaint.strokeJoin = Paint.Join.ROUND
            brushPaint.strokeCap = Paint.Cap.ROUND

            updateBrushMode()
        }

        // CLEAR writes transparent whatever the colour, so only RESTORE sets one. SRC replaces
        // mask pixels with opaque white instead of blending with them.
        private fun updateBrushMode() {
            when (brushMode) {
                BrushMode.ERASE -> {
                    brushPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                }

                BrushMode.RESTORE -> {
                    brushPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                    brushPaint.color = Color.WHITE
                }
            }
        }

        // Light gray goes in the top-left and bottom-right 20 px squares and dark gray in the
        // other two, so the repeated tile alternates.
        private fun createCheckerboardPattern() {
            val patternSize = (checkerSize * 2).toInt()
            val patternBitmap = Bitmap.createBitmap(patternSize, patternSize, Bitmap.Config.ARGB_8888)
            val patternCanvas = Canvas(patternBitmap)

            val lightGray = Color.parseColor("#CCCCCC")
            val darkGray = Color.parseColor("#999999")

            val paint = Paint()

            // Рисуем паттерн 2x2
            paint.color = lightGray
            patternCanvas.drawRect(0f, 0f, checkerSize, checkerSize, paint)
            patternCanvas.drawRect(checkerSize, checkerSize, patternSize.toFloat(), patternSize.toFloat(), paint)

            paint.color = darkGray
            patternCanvas.drawRect(checkerSize, 0f, patternSize.toFloat(), checkerSize, paint)
            patternCanvas.drawRect(0f, checkerSize, checkerSize, patternSize.toFloat(), paint)

            // Создаем повторяющийся шейдер
            val shader = BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            checkerboardPaint.shader = shader
        }

        // Also covers first layout after setImage, when updateImageMatrix had returned early on a
        // zero size.
        override fun onSizeChanged(
            w: Int,
            h: Int,
            oldw: Int,
            oldh: Int,
        ) {
            super.onSizeChanged(w, h, oldw, oldh)
            updateImageMatrix()
        }

        // Fit-centre. Example: a 1000x500 image in an 800x800 view gives scaleX 0.8 and scaleY
        // 1.6, so scale is 0.8. The image is drawn 800x400 with dx 0 and dy 200, and imageRect
        // becomes (0, 200, 800, 600).
        private fun updateImageMatrix() {
            val img = workingBitmap ?: return

            val imageWidth = img.width.toFloat()
            val imageHeight = img.height.toFloat()
            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()

            // Before layout the size is zero, which would give a zero scale, so the method waits
            // for onSizeChanged.
            if (viewWidth == 0f || viewHeight == 0f) return

            // Вычисляем масштабирование чтобы изображение вписалось в вид
            val scaleX = viewWidth / imageWidth
            val scaleY = viewHeight / imageHeight
            val scale = minOf(scaleX, scaleY)

            // Вычисляем центр для размещения изображения
            val scaledWidth = imageWidth * scale
            val scaledHeight = imageHeight * scale
            val dx = (viewWidth - scaledWidth) / 2
            val dy = (viewHeight - scaledHeight) / 2

            imageMatrix.reset()
            imageMatrix.postScale(scale, scale)
            // Translating after scaling keeps dx and dy in view pixels, unscaled.
            imageMatrix.postTranslate(dx, dy)

            imageRect.set(dx, dy, dx + scaledWidth, dy + scaledHeight)
        }

        // Nothing is drawn until an image is set. The checkerboard covers only imageRect, so it
        // shows through exactly where the image is transparent.
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            workingBitmap?.let { bitmap ->
                // Рисуем клетчатый паттерн как фон для области изображения
                canvas.drawRect(imageRect, checkerboardPaint)

                // Рисуем изображение без фонового цвета
                canvas.drawBitmap(bitmap, imageMatrix, imagePaint)

                // Рисуем лупу если нужно
                if (showMagnifier && magnifierEnabled) {
                    drawMagnifier(canvas)
                }
            }
        }

        private fun drawMagnifier(canvas: Canvas) {
            val img = workingBitmap ?: return

            // Лупа появляется выше пальца для лучшей видимости
            val magnifierCenterX = magnifierX - magnifierOffset
            val magnifierCenterY = magnifierY - magnifierOffset

            // Ограничиваем позицию лупы границами view
            val clampedX = magnifierCenterX.coerceAtMost(width - magnifierRadius).coerceAtLeast(magnifierRadius)
            val clampedY = magnifierCenterY.coerceAtMost(height - magnifierRadius).coerceAtLeast(magnifierRadius)

            // Сохраняем состояние canvas
            canvas.save()

            // Создаем путь для круглой лупы
            val clipPath =
                android.graphics.Path().apply {
                    addCircle(clampedX, clampedY, magnifierRadius, android.graphics.Path.Direction.CW)
                }
            // The clip keeps the zoomed pattern and image inside the circle. It is restored before
            // the shadow and border so those are not clipped.
            canvas.clipPath(clipPath)

            // Вычисляем текущий масштаб изображения
            val imageWidth = img.width.toFloat()
            val imageHeight = img.height.toFloat()
            val viewWidth = imageRect.width()
            val viewHeight = imageRect.height()

            val scaleX = viewWidth / imageWidth
            val scaleY = viewHeight / imageHeight
            // Equals the scale from updateImageMatrix, because imageRect was built from it.
            val currentScale = minOf(scaleX, scaleY)

            // Создаем матрицу для лупы
            val magnifierMatrix = Matrix()

            // Сначала позиционируем изображение как в основном view
            magnifierMatrix.postScale(currentScale, currentScale)
            // These two steps reproduce imageMatrix: bitmap pixels to view pixels.
            magnifierMatrix.postTranslate(imageRect.left, imageRect.top)

            // Масштабируем для увеличения лупы
            magnifierMatrix.postScale(magnifierZoom, magnifierZoom, magnifierX, magnifierY)

            // Позиционируем центр лупы относительно точки касания
            magnifierMatrix.postTranslate(
                clampedX - magnifierX,
                clampedY - magnifierY,
            )

            // Создаем матрицу для клетчатого паттерна
            val patternMatrix = Matrix()

            // Вычисляем диаметр лупы в координатах изображения и масштаб паттерна
            // The checkerboard is enlarged by the lens zoom, like the view around it. For example,
            // zoom 2 gives 40 px squares.
            val patternScale = magnifierZoom

            // Размещаем паттерн так же как в основном view, но с увеличенным масштабом
            patternMatrix.postScale(
                patternScale,
                patternScale,
            )
            // The zoom and patternScale terms cancel, so each shift is the lens's left or top edge
            // minus the finger's distance from imageRect's edge divided by currentScale. Example:
            // clampedX 240 and a finger 100 px right of imageRect.left at scale 0.5 give 240 − 240
            // − 200 = −200.
            patternMatrix.postTranslate(
                clampedX - magnifierRadius - (magnifierX - imageRect.left) / currentScale / magnifierZoom *
                    patternScale,
                clampedY - magnifierRadius - (magnifierY - imageRect.top) / currentScale / magnifierZoom *
                    patternScale,
            )

            // Рисуем клетчатый фон
            val patternPaint = Paint(checkerboardPaint)
            val originalShader = checkerboardPaint.shader as BitmapShader
            // A 40 by 40 tile identical to the one from createCheckerboardPattern is rebuilt on
            // each draw. The local matrix is therefore set on a new shader and never on the one
            // held by checkerboardPaint.
            val patternBitmap =
                Bitmap.createBitmap(
                    (checkerSize * 2).toInt(),
                    (checkerSize * 2).toInt(),
                    Bitmap.Config.ARGB_8888,
                )
            val patternCanvas = Canvas(patternBitmap)

            val lightGray = Color.parseColor("#CCCCCC")
            val darkGray = Color.parseColor("#999999")

            val paint = Paint()

            // Рисуем паттерн 2x2
            paint.color = lightGray
            patternCanvas.drawRect(0f, 0f, checkerSize, checkerSize, paint)
            patternCanvas.drawRect(checkerSize, checkerSize, checkerSize * 2, checkerSize * 2, paint)

            paint.color = darkGray
            patternCanvas.drawRect(checkerSize, 0f, checkerSize * 2, checkerSize, paint)
            patternCanvas.drawRect(0f, checkerSize, checkerSize, checkerSize * 2, paint)

            val shader = BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            patternPaint.shader = shader
            // With the local matrix, each square appears 20 × zoom view pixels wide inside the
            // lens. The circle is filled everywhere, including parts of the lens beyond the
            // image's edges, and the image is drawn over it.
            patternPaint.shader?.setLocalMatrix(patternMatrix)

            // Рисуем клетчатый паттерн
            canvas.drawCircle(clampedX, clampedY, magnifierRadius, patternPaint)

            // Рисуем изображение под лупой
            canvas.drawBitmap(img, magnifierMatrix, imagePaint)

            // Восстанавливаем canvas
            canvas.restore()

            // Рисуем тень лупы
            canvas.drawCircle(
                clampedX + 2,
                clampedY + 2,
                magnifierRadius,
                magnifierShadowPaint,
            )

            // Рисуем границу лупы
            canvas.drawCircle(
                clampedX,
                clampedY,
                magnifierRadius,
                magnifierBorderPaint,
            )
        }

        // The event is consumed only when a mask exists and the point maps into the image, with UP
        // and CANCEL as the exceptions. If DOWN returns false, Android sends the rest of that
        // gesture elsewhere.
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val mask = maskBitmap ?: return false
            val maskCanvas = maskCanvas ?: return false

            val viewX = event.x
            val viewY = event.y

            // Переводим координаты в коорд прям на битмапе
            val (bitmapX, bitmapY) = convertViewCoordsToImageCoords(viewX, viewY)
                ?: if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    // Lifting outside the image finishes at the last in-image point. Because the
                    // coordinates then equal lastTouch, the UP branch treats it as a tap and
                    // stamps a circle there.
                    Pair(lastTouchX, lastTouchY)
                } else {
                    // A MOVE outside the image is not consumed and paints nothing. lastTouch keeps
                    // the last inside point, so the next MOVE inside draws a straight segment from
                    // there.
                    return false
                }

            when (event.action) {
                // DOWN only records the start point; nothing is painted until the finger moves or
                // lifts.
                MotionEvent.ACTION_DOWN -> {
                    isDrawing = true
                    brushPath.reset()
                    brushPath.moveTo(bitmapX, bitmapY)

                    lastTouchX = bitmapX
                    lastTouchY = bitmapY

                    if (magnifierEnabled) {
                        magnifierX = viewX
                        magnifierY = viewY
                        showMagnifier = true
                        invalidate()
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isDrawing) {
                        // Обновляем позицию лупы
                        if (magnifierEnabled) {
                            magnifierX = viewX
                            magnifierY = viewY
                        }

                        // Segments share endpoints and use round caps and joins, so consecutive
                        // MOVEs form one continuous stroke of brushSize bitmap pixels.
                        maskCanvas.drawLine(
                            lastTouchX,
                            lastTouchY,
                            bitmapX,
                            bitmapY,
                            brushPaint,
                        )

                        lastTouchX = bitmapX
                        lastTouchY = bitmapY

                        // Rebuilding and redrawing on every MOVE lets the erase or restore show
                        // while the finger is still moving.
                        applyMaskToImage()
                        invalidate()
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (isDrawing) {
                        // True for a tap with no MOVE, or when the last MOVE landed on the same
                        // point. The copied paint keeps brushPaint's xfermode and colour, and a
                        // radius of brushSize / 2 matches the stroke width.
                        if (lastTouchX == bitmapX && lastTouchY == bitmapY) {
                            val fillBrush =
                                Paint(brushPaint).apply {
                                    style = Paint.Style.FILL
                                }
                            maskCanvas.drawCircle(bitmapX, bitmapY, brushSize / 2, fillBrush)
                            applyMaskToImage()
                        }
                    }

                    // State is cleared even when no stroke was in progress, so the lens always
                    // hides on lift.
                    isDrawing = false
                    showMagnifier = false
                    brushPath.reset()
                    invalidate()
                }

                // No tap circle is stamped on cancel. Segments already drawn stay in the mask.
                MotionEvent.ACTION_CANCEL -> {
                    isDrawing = false
                    showMagnifier = false
                    brushPath.reset()
                    invalidate()
                }
            }

            return true
        }

        /**
         * Переводит координаты с View в координаты битмапа
         */
        private fun convertViewCoordsToImageCoords(
            viewX: Float,
            viewY: Float,
        ): Pair<Float, Float>? {
            // Returns null when there is no image or the point lies outside the fitted rectangle.
            // onTouchEvent relies on that null to ignore touches in the letterbox bands.
            val img = workingBitmap ?: return null

            // Проверяем, находится ли точка в пределах отображаемого изображения
            if (!imageRect.contains(viewX, viewY)) {
                return null
            }

            // Вычисляем параметры трансформации изображения
            val imageWidth = img.width.toFloat()
            val imageHeight = img.height.toFloat()
            val viewWidth = imageRect.width()
            val viewHeight = imageRect.height()

            // Вычисляем масштаб
            val scaleX = viewWidth / imageWidth
            val scaleY = viewHeight / imageHeight
            val scale = minOf(scaleX, scaleY)

            // Переводим координаты
            val offsetX = imageRect.left
            val offsetY = imageRect.top

            // Inverts imageMatrix. Example: with imageRect (0, 200, 800, 600) and scale 0.8, a
            // touch at (400, 400) maps to bitmap point (500, 250).
            val bitmapX = (viewX - offsetX) / scale
            val bitmapY = (viewY - offsetY) / scale

            // Clamping keeps the point on a real pixel despite float rounding at the edges; a
            // 1000-wide image yields at most 999.
            return Pair(
                bitmapX.coerceIn(0f, imageWidth - 1),
                bitmapY.coerceIn(0f, imageHeight - 1),
            )
        }
    }
