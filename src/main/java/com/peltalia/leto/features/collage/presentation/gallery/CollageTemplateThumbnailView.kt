/*
 * Draws a rounded-corner preview of a collage template. onDraw clips to a rounded rectangle and
 * sends the template to one drawer chosen by its kind: custom text card, text overlay, masked
 * shapes, grid, or frames. The cell drawers fill cell i with user photo i, or else with a bundled
 * preview image picked from the template id's hash. When previews are off and there are no user
 * photos, they draw faint outlined placeholders instead. Decoded asset bitmaps sit in two LRU
 * caches that all instances share, and each property setter schedules a redraw.
 */
package com.peltalia.leto.features.collage.presentation.gallery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.LruCache
import android.view.View

import com.peltalia.leto.R
import com.peltalia.leto.features.collage.domain.layout.DividerLayout
import com.peltalia.leto.features.collage.domain.layout.MaskResolver
import com.peltalia.leto.features.collage.domain.models.CollageAxis
import com.peltalia.leto.features.collage.domain.models.CollageTemplate
import com.peltalia.leto.features.collage.domain.models.GridLayoutResolver

/**
 * Draws a thumbnail preview of a collage template using stylized placeholder images.
 * When [userPhotos] is non-null, real photos are drawn instead.
 */
class CollageTemplateThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * When this is null, onDraw returns early and draws nothing, not even the border.
     */
    var template: CollageTemplate? = null
        set(value) { field = value; invalidate() }

    /**
     * Photos are matched to cells by their position in cellIds, and any index past the end of the
     * list falls back to a preview image.
     */
    var userPhotos: List<Bitmap>? = null
        set(value) { field = value; invalidate() }

    /**
     * This is width divided by height, and changing it re-measures the view because the height is
     * computed from it.
     */
    var aspectRatio: Float = 9f / 16f
        set(value) { field = value; requestLayout(); invalidate() }

    /**
     * The placeholder outlines appear only when this is false and userPhotos is null, so supplied
     * user photos are drawn whatever this flag says.
     */
    var showPreviewPhotos: Boolean = true
        set(value) { field = value; invalidate() }

    /**
     * The stroke for mask divider paths, whose style drawMaskedTemplate sets to STROKE before
     * drawing.
     */
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE; strokeWidth = 1.5f
    }
    /**
     * The fill for grid divider bars, which are drawn as 1.5 px thick rectangles.
     */
    private val dividerRectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val imagePaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.argb(60, 200, 200, 200)
        strokeWidth = 1f
    }
    /**
     * 12dp in pixels, shared by the clip path and the border.
     */
    private val cornerRadius = resources.displayMetrics.density * 12f

    companion object {
        /**
         * LruCache counts entries by default, so up to 30 decoded previews and 20 overlays are
         * kept for every thumbnail in the process.
         */
        private val previewCache = LruCache<String, Bitmap>(30)
        private val overlayCache = LruCache<String, Bitmap>(20)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored, so for example width 360 at ratio 9/16 gives height 640.
        val height = (width / aspectRatio).toInt()
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val t = template ?: return

        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val clipPath = Path().apply { addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW) }
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawColor(Color.argb(30, 100, 100, 100))

        // The hash is stable for a given id, so a template shows the same preview images each time
        // it is drawn.
        val seedBase = t.id.hashCode()

        // The first matching branch wins, so a custom-text flag takes priority over masks or a
        // layout.
        when {
            t.isCustomText -> drawCustomTextCard(canvas, rect)

            t.isTextTemplate -> drawTextTemplate(canvas, rect, t)

            t.hasMasks -> drawMaskedTemplate(canvas, rect, t, seedBase)

            t.layout != null -> drawGridTemplate(canvas, rect, t, seedBase)

            else -> drawFrameTemplate(canvas, rect, t, seedBase)
        }

        // The clip is restored before the border is drawn, so the border's stroke is not cut by
        // the clip path.
        canvas.restore()

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
    }

    private fun drawMaskedTemplate(canvas: Canvas, rect: RectF, t: CollageTemplate, seedBase: Int) {
        val elements = t.elements ?: return
        // Masks are resolved at the adjustable control's default value, or at 0.5 when the
        // template has no adjustable control.
        val adj = t.adjustable?.defaultValue ?: 0.5f
        val resolved = MaskResolver.resolve(
            elements, t.dividers, t.params, adj, designRatio = t.designRatio, rect = rect
        )

        // Ids without a resolved mask are skipped but still use up their index, so photo numbering
        // follows cellIds order.
        t.cellIds.forEachIndexed { index, id ->
            val path = resolved.masks[id] ?: return@forEachIndexed
            if (!showPreviewPhotos && userPhotos == null) {
                val sp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.argb(15, 255, 255, 255) }
                val bp = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = android.graphics.Paint.Style.STROKE
                    color = android.graphics.Color.argb(100, 200, 200, 200)
                    strokeWidth = 1f
                }
                canvas.drawPath(path, sp)
                canvas.drawPath(path, bp)
                return@forEachIndexed
            }

            // Here a user photo list shorter than the cell list falls back to a preview image for
            // the remaining cells.
            val bmp = userPhotos?.getOrNull(index)
                ?: getPreviewBitmap(index, seedBase)
            bmp?.let {
                canvas.save()
                canvas.clipPath(path)
                // The photo is cover-scaled over the mask's bounding box, and the clip then trims
                // it to the mask's actual shape.
                val pathBounds = RectF()
                path.computeBounds(pathBounds, true)
                drawScaledBitmap(canvas, it, pathBounds)
                canvas.restore()
            }
        }

        for (dp in resolved.dividerPaths) {
            dividerPaint.style = android.graphics.Paint.Style.STROKE
            canvas.drawPath(dp, dividerPaint)
        }
    }

    private fun drawTextTemplate(canvas: Canvas, rect: RectF, t: CollageTemplate) {
        canvas.drawColor(Color.BLACK)
        val name = t.textOverlay ?: return
        // On a cache miss the overlay asset is loaded, and if loading fails the card stays plain
        // black.
        val overlay = overlayCache.get(name) ?: loadTextOverlay(name)
        if (overlay != null) {
            val scaleW = rect.width() / overlay.width
            val scaleH = rect.height() / overlay.height
            // Fit scaling keeps the whole overlay visible: with a 300x533 view and a 600x400
            // overlay, scale = min(0.5, 1.33) = 0.5, giving a centered 300x200 image.
            val scale = minOf(scaleW, scaleH)
            val w = overlay.width * scale
            val h = overlay.height * scale
            canvas.drawBitmap(overlay, null,
                RectF(rect.centerX() - w / 2f, rect.centerY() - h / 2f, rect.centerX() + w / 2f, rect.centerY() + h / 2f),
                imagePaint)
        }
    }

    private fun drawCustomTextCard(canvas: Canvas, rect: RectF) {
        canvas.drawColor(Color.BLACK)
        // The first available font is used, falling back to the default typeface when the list is
        // empty.
        val font = com.peltalia.leto.features.collage.domain.layout.CustomTextRenderer.availableFonts.firstOrNull()
        val typeface = if (font != null) {
            com.peltalia.leto.features.collage.domain.layout.CustomTextRenderer
                .loadTypeface(context, font)
        } else {
            android.graphics.Typeface.DEFAULT
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE; this.typeface = typeface; textAlign = Paint.Align.CENTER
        }
        val targetW = rect.width() * 0.95f
        paint.textSize = 100f
        // This fallback label is kept if the resource lookup throws.
        var label = " custom "
        try { label = context.resources.getString(
            R.string.collage_custom_text_card
        ) } catch (_: Exception) {}
        // Text width grows linearly with size, so measuring at 100 px gives the size that fills
        // 95% of the width; for example, a 300 px view and a label measuring 400 at size 100 give
        // 285 / 400 * 100 = 71.25.
        paint.textSize = targetW / paint.measureText(label) * 100f
        canvas.save()
        canvas.rotate(-5f, rect.centerX(), rect.centerY())
        // Ascent is negative, so subtracting the average of ascent and descent puts the text's
        // visual middle on the center line.
        val baseline = rect.centerY() - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2f
        canvas.drawText(label, rect.centerX(), baseline, paint)
        canvas.restore()
    }

    private fun drawGridTemplate(
        canvas: Canvas,
        rect: RectF,
        t: CollageTemplate,
        seedBase: Int
    ) {
        val layout = t.layout ?: return
        val ratios = layout.defaultRatios()
        val resolved = GridLayoutResolver.resolve(layout, ratios, rect)

        t.cellIds.forEachIndexed { index, id ->
            val cell = resolved[id] ?: return@forEachIndexed
            // The cell's corner radius is kept at 2 px or more, so even square-cornered cells draw
            // slightly rounded.
            val radius = t.cellCornerRadius(id, rect.width(), rect.height()).coerceAtLeast(2f)
            // Each cell is inset by 1 px on every side, leaving a 2 px gap between neighbouring
            // cells under the divider bars.
            val gap = 1f

            val r = RectF(
                cell.left + gap,
                cell.top + gap,
                cell.right - gap,
                cell.bottom - gap
            )

            if (!showPreviewPhotos && userPhotos == null) {
                val sp = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = android.graphics.Paint.Style.FILL
                    color = android.graphics.Color.argb(15, 255, 255, 255)
                }
                val bp = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = android.graphics.Paint.Style.STROKE
                    color = android.graphics.Color.argb(100, 200, 200, 200)
                    strokeWidth = 1f
                }
                canvas.drawRoundRect(r, radius, radius, sp)
                canvas.drawRoundRect(r, radius, radius, bp)
            } else {
                val bmp = userPhotos?.getOrNull(index)
                    ?: getPreviewBitmap(index, seedBase)
                if (bmp != null) {
                    canvas.save()
                    val path = Path().apply { addRoundRect(r, radius, radius, Path.Direction.CW) }
                    canvas.clipPath(path)
                    drawScaledBitmap(canvas, bmp, r)
                    canvas.restore()
                }
            }
        }

        // A vertical-axis divider is drawn spanning its length along x and 1.5 px along y, a
        // horizontal-axis divider the other way round, and any other axis value draws nothing.
        val dividers = DividerLayout.dividers(layout, ratios, rect)
        for (d in dividers) {
            when (d.axis) {
                CollageAxis.vertical -> canvas.drawRect(
                    RectF(d.position.x - d.length / 2f, d.position.y - 0.75f, d.position.x + d.length / 2f, d.position.y + 0.75f),
                    dividerRectPaint
                )
                CollageAxis.horizontal -> canvas.drawRect(
                    RectF(d.position.x - 0.75f, d.position.y - d.length / 2f, d.position.x + 0.75f, d.position.y + d.length / 2f),
                    dividerRectPaint
                )
                else -> {}
            }
        }
    }

    private fun drawFrameTemplate(
        canvas: Canvas,
        rect: RectF,
        t: CollageTemplate,
        seedBase: Int
    ) {
        // Frames are resolved with empty maps, so the default frames are drawn.
        val frames = t.resolvedFrames(emptyMap(), emptyMap(), rect)
        t.cellIds.forEachIndexed { index, id ->
            val cell = frames[id] ?: return@forEachIndexed
            val radius = t.cellCornerRadius(id, rect.width(), rect.height()).coerceAtLeast(2f)
            val gap = 1f

            val r = RectF(cell.left + gap, cell.top + gap, cell.right - gap, cell.bottom - gap)

            if (!showPreviewPhotos && userPhotos == null) {
                val sp = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = android.graphics.Color.argb(15, 255, 255, 255) }
                val bp = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = android.graphics.Paint.Style.STROKE
                    color = android.graphics.Color.argb(100, 200, 200, 200)
                    strokeWidth = 1f
                }
                canvas.drawRoundRect(r, radius, radius, sp)
                canvas.drawRoundRect(r, radius, radius, bp)
            } else {
                val bmp = userPhotos?.getOrNull(index)
                    ?: getPreviewBitmap(index, seedBase)
                if (bmp != null) {
                    canvas.save()
                    val path = Path().apply { addRoundRect(r, radius, radius, Path.Direction.CW) }
                    canvas.clipPath(path)
                    val rot = t.cellRotationDeg(id)
                    // The rotation is applied after the rounded clip is set, so the photo turns
                    // inside an unrotated cell outline.
                    if (rot != 0f) canvas.rotate(rot, r.centerX(), r.centerY())
                    drawScaledBitmap(canvas, bmp, r)
                    canvas.restore()
                }
            }
        }
    }

    private fun drawScaledBitmap(canvas: Canvas, bmp: Bitmap, frame: RectF) {
        // Cover scaling fills the frame: a 400x200 bitmap in a 100x100 frame gets scale max(0.25,
        // 0.5) = 0.5 and becomes 200x100, and the caller's clip cuts off the overflow.
        val scale = maxOf(frame.width() / bmp.width, frame.height() / bmp.height)
        val w = bmp.width * scale
        val h = bmp.height * scale
        canvas.drawBitmap(bmp, null,
            RectF(frame.centerX() - w / 2f, frame.centerY() - h / 2f, frame.centerX() + w / 2f, frame.centerY() + h / 2f),
            imagePaint)
    }

    private fun getPreviewBitmap(index: Int, seedBase: Int): Bitmap? {
        val n = 30
        // The double modulo turns a negative hash into 0..29 before adding the index; for example,
        // seedBase -7 gives 23, and with index 2 that is 25, which becomes key preview_26.
        val i = ((seedBase % n + n) % n + index) % n
        val cacheKey = String.format(java.util.Locale.US, "preview_%02d", i + 1)
        return previewCache.get(cacheKey) ?: loadPreviewBitmap(cacheKey)
    }

    private fun loadPreviewBitmap(key: String): Bitmap? {
        return try {
            context.assets.open("collage_previews/$key.jpg").use { stream ->
                val opts = BitmapFactory.Options().apply { inSampleSize = 4 }
                BitmapFactory.decodeStream(stream, null, opts)
            }?.also { previewCache.put(key, it) }
        } catch (_: Exception) { null }
    }

    private fun loadTextOverlay(key: String): Bitmap? {
        return try {
            context.assets.open("collage_text_overlays/$key.png").use { stream ->
                val opts = BitmapFactory.Options().apply { inSampleSize = 2 }
                BitmapFactory.decodeStream(stream, null, opts)
            }?.also { overlayCache.put(key, it) }
        } catch (_: Exception) { null }
    }

}
