/*
 * Draws a collage into a new ARGB_8888 bitmap, at regular or HQ export size, from a single
 * RenderParams snapshot. render clips the rounded corners, fills the background, then runs one of
 * three cell paths: text templates (photo A, photo B masked by the text, then the text itself),
 * polygon-mask templates, or rectangular-frame templates. Every path draws photos through
 * drawCellBitmap, which cover-fits, offsets, rotates, flips and optionally blurs one photo inside
 * a clip set by its caller. Divider passes for mask and grid layouts run after the cells. Blurred
 * copies are cached per source bitmap in a shared, synchronized weak map.
 */
package com.peltalia.leto.features.collage.domain.export

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import com.peltalia.leto.features.collage.domain.layout.DividerLayout
import com.peltalia.leto.features.collage.domain.layout.FloodFillMaskGenerator
import com.peltalia.leto.features.collage.domain.layout.MaskResolver
import com.peltalia.leto.features.collage.domain.models.CollageAxis
import com.peltalia.leto.features.collage.domain.models.CollageCanvasSize
import com.peltalia.leto.features.collage.domain.models.CollageCellState
import com.peltalia.leto.features.collage.domain.models.CollageElementTransform
import com.peltalia.leto.features.collage.domain.models.CollageTemplate
import com.peltalia.leto.features.editor.presentation.views.BlurUtils

import java.util.WeakHashMap
import kotlin.math.max

/**
 * Рендерит коллаж в [Bitmap] при текущем состоянии [params].
 */
object CollageRenderer {

    /**
     * Maps are keyed by cell id, and text templates read cells "A" and "B" directly. splitRatio is
     * used only by MaskResolver, dividerThickness is both the grid bar width and the mask stroke
     * width, and textOverlayImage and textColor matter only for text templates.
     */
    data class RenderParams(
        val template: CollageTemplate,
        val cells: Map<String, CollageCellState>,
        val ratios: Map<String, List<Float>>,
        val elementTransforms: Map<String, CollageElementTransform>,
        val splitRatio: Float,
        val backgroundColor: Int,
        val dividerColor: Int,
        val dividerThickness: Float,
        /** Радиус скругления холста в масштабе превью (ratioW × 120). */
        val cornerRadius: Float,
        val canvasSize: CollageCanvasSize,
        /** Рендерить при HQ-разрешении */
        val highQuality: Boolean = false,
        val textOverlayImage: Bitmap? = null,
        val textColor: Int = Color.WHITE,
    )

    /**
     * Рендер прямоугольных ячеек по рамкам из [CollageTemplate.resolvedFrames].
     */
    private fun renderFramedCells(canvas: Canvas, rect: RectF, params: RenderParams) {
        val template = params.template
        /**
         * Frames are resolved against the output rect, so cell geometry scales with the export
         * size.
         */
        val frameMap = template.resolvedFrames(params.ratios, params.elementTransforms, rect)
        /**
         * One paint is reused for every cell, and its colorFilter is reassigned on each pass so a
         * grayscale filter never carries over to the next cell.
         */
        val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val grayscaleMatrix = ColorMatrix().apply { setSaturation(0f) }

        /**
         * Draw order follows the template's cell list rather than the cells map; a cell with no
         * frame, no state or no image is skipped and leaves the background visible.
         */
        for (cellId in template.cellIds) {
            val frame = frameMap[cellId] ?: continue
            val cellState = params.cells[cellId] ?: continue
            val bitmap = cellState.image ?: continue

            // save/restore keep the clip and rotation limited to this cell.
            canvas.save()
            // A positive radius clips to a rounded frame; zero or less falls back to a plain
            // rectangular clip.
            val cornerPx = template.cellCornerRadius(cellId, rect.width(), rect.height())
            if (cornerPx > 0f) {
                val path = Path().apply {
                    addRoundRect(frame, cornerPx, cornerPx, Path.Direction.CW)
                }
                canvas.clipPath(path)
            } else {
                canvas.clipRect(frame)
            }
            // Поворот ячейки вокруг центра её рамки
            val rot = template.cellRotationDeg(cellId)
            // The clip is set before the rotation, so the frame outline stays axis-aligned and
            // only the photo inside turns.
            if (rot != 0f) {
                canvas.rotate(rot, frame.centerX(), frame.centerY())
            }
            cellPaint.colorFilter = if (cellState.isGrayscale) ColorMatrixColorFilter(grayscaleMatrix) else null

            drawCellBitmap(canvas, bitmap, cellState, frame, cellPaint)
            canvas.restore()
        }
    }

    /**
     * Рисует разделители для GRID-шаблонов через [DividerLayout].
     */
    private fun renderGridDividers(canvas: Canvas, rect: RectF, params: RenderParams) {
        // Only templates with a layout get grid dividers; the others return here, which lets
        // render call both divider passes unconditionally.
        val layout = params.template.layout ?: return
        val elements = DividerLayout.dividers(layout, params.ratios, rect)
        if (elements.isEmpty()) return

        val paint = Paint().apply { color = params.dividerColor }
        // Each divider is a filled bar centered on its position, with its length along one axis
        // and its thickness split evenly across the other. Example: thickness 4 and length 300 at
        // (540, 960) on the vertical axis give RectF(390, 958, 690, 962).
        val half = params.dividerThickness / 2f
        for (el in elements) {
            val dividerRect = when (el.axis) {
                CollageAxis.vertical -> RectF(
                    el.position.x - el.length / 2f, el.position.y - half,
                    el.position.x + el.length / 2f, el.position.y + half,
                )

                CollageAxis.horizontal -> RectF(
                    el.position.x - half, el.position.y - el.length / 2f,
                    el.position.x + half, el.position.y + el.length / 2f,
                )
            }
            canvas.drawRect(dividerRect, paint)
        }
    }

    /**
     * Обводит линии разделителей масочных шаблонов, полученные из [MaskResolver].
     */
    private fun renderMaskDividers(canvas: Canvas, rect: RectF, params: RenderParams) {
        // This pass needs both elements and a non-empty divider list, and it calls
        // MaskResolver.resolve again with the same inputs that renderMaskedCells uses.
        val elements = params.template.elements ?: return
        val dividers = params.template.dividers ?: return
        if (dividers.isEmpty()) return
        val result = MaskResolver.resolve(
            elements,
            params.template.dividers,
            params.template.params,
            params.splitRatio,
            params.elementTransforms,
            params.template.designRatio,
            rect,
        )
        // A stroke is centered on its path, so half the thickness falls on each side of the seam.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = params.dividerColor
            strokeWidth = params.dividerThickness
        }

        for (path in result.dividerPaths) {
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Рисует фото под каждой полигон-маской (scaleToFillKeepRatio).
     */
    private fun renderMaskedCells(canvas: Canvas, rect: RectF, params: RenderParams) {
        // Runs only when the template has elements; each entry of result.masks pairs a cell id
        // with its polygon path, resolved against the output rect.
        val elements = params.template.elements ?: return
        val result = MaskResolver.resolve(
            elements,
            params.template.dividers,
            params.template.params,
            params.splitRatio,
            params.elementTransforms,
            params.template.designRatio,
            rect,
        )

        val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val grayscaleMatrix = ColorMatrix().apply { setSaturation(0f) }

        // A mask with no matching state or image is skipped, and the background shows through that
        // polygon.
        for ((cellId, maskPath) in result.masks) {
            val cellState = params.cells[cellId] ?: continue
            val bitmap = cellState.image ?: continue

            canvas.save()
            canvas.clipPath(maskPath)
            // Рамка ячейки — границы пути маски
            val frame = RectF()
            // Using the mask's bounding box as the frame makes the photo cover the whole polygon;
            // the clip cuts away whatever lies outside it.
            maskPath.computeBounds(frame, true)
            cellPaint.colorFilter = if (cellState.isGrayscale) ColorMatrixColorFilter(grayscaleMatrix) else null
            drawCellBitmap(canvas, bitmap, cellState, frame, cellPaint)
            canvas.restore()
        }
    }

    /**
     * Рисует фото ячеек «A» и «B» (вторую — под нижней маской текста), затем сам текст поверх.
     */
    private fun renderTextTemplateCells(
        canvas: Canvas,
        rect: RectF,
        params: RenderParams,
        w: Int,
        h: Int,
    ) {
        // Cell "A" is drawn over the full canvas as the base photo.
        val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val grayscaleMatrix = ColorMatrix().apply { setSaturation(0f) }
        val topState = params.cells["A"]
        topState?.image?.let { image ->
            cellPaint.colorFilter = if (topState.isGrayscale) ColorMatrixColorFilter(grayscaleMatrix) else null
            drawCellBitmap(canvas, image, topState, rect, cellPaint)
        }

        // Without text (a custom text left blank) photo "A" stands alone, as on the canvas.
        val overlay = params.textOverlayImage ?: return
        // Masks are generated at the output size w×h from the text overlay; when the result is
        // null, photo B is not drawn but the text still is.
        val masks = FloodFillMaskGenerator.generateMasks(overlay, w, h)

        val bottomState = params.cells["B"]
        bottomState?.image?.let { image ->
            if (masks != null) {
                val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                }
                // The offscreen layer isolates photo B, so DST_IN keeps B only where bottomMask is
                // opaque without erasing photo A or the background. restoreToCount then composites
                // the masked layer back onto the canvas.
                val layerCount = canvas.saveLayer(rect, null)
                cellPaint.colorFilter = if (bottomState.isGrayscale) ColorMatrixColorFilter(grayscaleMatrix) else null
                drawCellBitmap(canvas, image, bottomState, rect, cellPaint)
                canvas.drawBitmap(masks.bottomMask, null, rect, maskPaint)
                canvas.restoreToCount(layerCount)
            }
        }

        // Текст рисуем последним поверх всех фото
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            // MULTIPLY tints the overlay: white text pixels take on textColor, and dark pixels
            // stay dark.
            colorFilter = PorterDuffColorFilter(params.textColor, PorterDuff.Mode.MULTIPLY)
        }
        val drawWidth = overlay.width.toFloat()
        val drawHeight = overlay.height.toFloat()
        // The overlay is fitted inside the canvas and centered; left and top are measured from 0
        // because rect starts at the origin. Example: a 1000×500 overlay on a 1080×1920 canvas
        // gives scale min(1.08, 3.84) = 1.08, a size of 1080×540 and top = (1920 − 540) / 2 = 690.
        val scale = minOf(rect.width() / drawWidth, rect.height() / drawHeight)
        val scaledWidth = drawWidth * scale
        val scaledHeight = drawHeight * scale
        val left = (rect.width() - scaledWidth) / 2f
        val top = (rect.height() - scaledHeight) / 2f
        val destRect = RectF(left, top, left + scaledWidth, top + scaledHeight)
        canvas.drawBitmap(overlay, null, destRect, textPaint)
        // The masks are generated for each render and freed once drawn; topMask is recycled as
        // well, although only bottomMask is drawn above.
        masks?.topMask?.recycle()
        masks?.bottomMask?.recycle()
    }

    fun render(params: RenderParams): Bitmap {
        // The output size comes from the canvas size, HQ or regular, and the whole render works in
        // these pixel units.
        val (w, h) = if (params.highQuality) params.canvasSize.exportSizeHQ() else params.canvasSize.exportSize()
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())

        // Обрезаем скруглённые углы холста до заливки фона.
        if (params.cornerRadius > 0) {
            // Радиус пересчитывается из ширины превью (ratioW × 120) в пиксели экспорта
            val previewWidth = params.canvasSize.ratioW * 120f
            // Example: ratioW 3 gives a preview width of 360; at w = 1080 the scale is 3, so
            // cornerRadius 12 becomes a 36 px radius.
            val scale = w / previewWidth
            val pxRadius = params.cornerRadius * scale
            val clipPath = Path().apply { addRoundRect(rect, pxRadius, pxRadius, Path.Direction.CW) }
            // The clip stays on the canvas for the rest of the render, so the background, photos
            // and dividers are all cut at the rounded corners.
            canvas.clipPath(clipPath)
        }

        // Заливка фона
        canvas.drawRect(rect, Paint().apply { color = params.backgroundColor })

        // Branch order matters: a template is handled as a text template even if it also has
        // masks, and only one cell path runs.
        when {
            params.template.isTextTemplate -> kotlin.run {
                renderTextTemplateCells(canvas, rect, params, w, h)
            }

            params.template.hasMasks -> kotlin.run {
                renderMaskedCells(canvas, rect, params)
            }

            else -> kotlin.run {
                renderFramedCells(canvas, rect, params)
            }
        }
        // Both divider passes run after the cells so the dividers sit on top; each one returns
        // early when its template has nothing to draw.
        renderMaskDividers(canvas, rect, params)
        renderGridDividers(canvas, rect, params)

        return bitmap
    }

    /**
     * Draws one photo centered in frame, inside the clip its caller set, applying the cell's
     * transform and flips within a saved canvas state.
     */
    private fun drawCellBitmap(
        canvas: Canvas,
        bitmap: Bitmap,
        state: CollageCellState,
        frame: RectF,
        paint: Paint,
    ) {
        val t = state.transform
        val f = state.flips
        // Cover fit: the larger of the two ratios fills the frame on both axes before the user's
        // scale is applied. Example: a 500×300 frame and a 1000×1000 photo give max(0.5, 0.3) =
        // 0.5, a 500×500 draw that overflows vertically and is clipped.
        val baseScale =
            max(frame.width() / bitmap.width, frame.height() / bitmap.height) * t.scale
        val drawW = bitmap.width * baseScale
        val drawH = bitmap.height * baseScale
        canvas.save()
        // Both offsets are fractions of the canvas width, so a transform keeps its position
        // relative to canvas width at any export size.
        canvas.translate(frame.centerX() + t.offsetX * canvas.width, frame.centerY() + t.offsetY * canvas.width)
        // The steps run as translate, rotate, then flip, so the mirror acts in the rotated frame
        // around the cell center.
        if (t.rotationDeg != 0f) canvas.rotate(t.rotationDeg)
        // Отражение выполняется масштабом холста вокруг центра ячейки
        val sx = if (f.horizontal) -1f else 1f
        val sy = if (f.vertical) -1f else 1f
        if (sx != 1f || sy != 1f) canvas.scale(sx, sy)
        // The destination is centered on the origin, which the translate moved to the frame center
        // plus the offset.
        val dst = RectF(-drawW / 2f, -drawH / 2f, drawW / 2f, drawH / 2f)
        canvas.drawBitmap(if (state.isBlurred) blurred(bitmap) else bitmap, null, dst, paint)
        canvas.restore()
    }

    /**
     * Shared across renders; as a WeakHashMap, it can drop an entry once its source bitmap is no
     * longer strongly referenced elsewhere.
     */
    private val blurCache = WeakHashMap<Bitmap, Bitmap>()

    /**
     * A blurred cell's photo, the same on screen and in the export: a box blur of a copy 200 px on
     * its long side, drawn over the cell in the photo's place. Kept per photo while it lives.
     */
    fun blurred(bitmap: Bitmap): Bitmap = synchronized(blurCache) {
        // The lock covers both lookup and creation, so concurrent callers with the same photo blur
        // it only once.
        blurCache.getOrPut(bitmap) {
            // Example: a 4000×3000 photo gets scale 0.05 and a 200×150 copy; max(1, …) keeps a
            // very thin photo such as 4000×10 from rounding to a zero-pixel side.
            val scale = 200f / max(bitmap.width, bitmap.height)
            val small = Bitmap.createScaledBitmap(
                bitmap, max(1, (bitmap.width * scale).toInt()), max(1, (bitmap.height * scale).toInt()), true
            )
            BlurUtils.applyBoxBlur(small, 6f)
        }
    }
}
