/*
 * Custom View that draws the collage being edited and turns touches into editing callbacks. The
 * fragment pushes state through setters that do not redraw, then calls refresh(). onDraw clips to
 * the rounded canvas, fills the background, draws cells in one of three modes (text template,
 * vector masks or rect frames) and puts the dividers on top. onTouchEvent feeds a GestureDetector
 * for taps and long presses and a ScaleGestureDetector for pinches, and on each down it picks one
 * drag mode: grid divider, mask split line or photo. Edits are only reported; nothing changes on
 * screen until the fragment pushes new cells or geometry.
 */
package com.peltalia.leto.features.collage.presentation.canvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.peltalia.leto.features.collage.domain.export.CollageRenderer
import com.peltalia.leto.features.collage.domain.layout.CollageDividerInfo
import com.peltalia.leto.features.collage.domain.models.CollageAxis
import com.peltalia.leto.features.collage.domain.models.CollageCanvasSize
import com.peltalia.leto.features.collage.domain.models.CollageCellState
import com.peltalia.leto.features.collage.domain.models.CollageImageTransform
import com.peltalia.leto.features.collage.domain.models.CollageTemplate
import kotlin.math.abs
import kotlin.math.max

/**
 * The collage being edited. The fragment pushes the template, the cells, the geometry it resolved
 * (rect frames or vector masks, dividers) and the look; the view draws them the way
 * CollageRenderer draws the export and reports taps, long presses, photo pan/zoom and divider
 * drags back through the listeners.
 */
class CollageCanvasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Without a template onDraw draws nothing; text templates also take their cell ids from it for
     * hit testing.
     */
    private var template: CollageTemplate? = null
    private var cells: Map<String, CollageCellState> = emptyMap()
    /**
     * Keyed by cell id; the map's iteration order is the drawing order and, read from the end, the
     * hit-test priority.
     */
    private var cellFrames: Map<String, RectF> = emptyMap()
    /**
     * When non-empty, these replace cellFrames for drawing and hit testing.
     */
    private var cellMasks: Map<String, Path> = emptyMap()
    /**
     * Drawn as filled bars and hit-tested on touch down.
     */
    private var gridDividers: List<CollageDividerInfo> = emptyList()
    /**
     * Only stroked; a touch near any of them starts a split drag.
     */
    private var maskDividerPaths: List<Path> = emptyList()
    private var canvasColor: Int = Color.TRANSPARENT
    private var dividerColor: Int = Color.WHITE
    /**
     * In export pixels, scaled to the view width at draw time.
     */
    private var dividerThickness: Float = 1.5f
    private var cornerRadius: Float = 0f
    private var canvasSize = CollageCanvasSize.STORIES
    private var selectedCellId: String? = null
    /**
     * Takes precedence over masks and frames in both onDraw and cellAt.
     */
    private var isTextTemplate = false
    private var textOverlayImage: Bitmap? = null
    private var textTopMask: Bitmap? = null
    private var textBottomMask: Bitmap? = null
    private var textColor: Int = Color.WHITE

    private var onEmptyCellTapped: ((String) -> Unit)? = null
    private var onCellTapped: ((String) -> Unit)? = null
    private var onCellLongPressed: ((String) -> Unit)? = null
    private var onCellTransformChanged: ((String, CollageImageTransform) -> Unit)? = null
    private var onDividerDragged: ((String, Int, Float, Float) -> Unit)? = null
    private var onSplitRatioDragged: ((Float, Float) -> Unit)? = null

    /**
     * Pixels per dp, used to size the strokes and the touch slop.
     */
    private val density = resources.displayMetrics.density
    private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Saturation 0 removes all colour, for cells flagged grayscale.
     */
    private val grayscaleFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    /**
     * Translucent white fill for cells without a usable photo.
     */
    private val emptyCellPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(40, 255, 255, 255) }
    private val plusPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(160, 255, 255, 255)
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
        strokeCap = Paint.Cap.ROUND
    }
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFDD55")
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
    }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * DST_IN keeps what is already in the layer only where the mask bitmap is opaque, which cuts
     * photo B to the bottom text shape.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /**
     * Like every setter here, it only stores the value; call refresh() to redraw.
     */
    fun setTemplate(template: CollageTemplate) { this.template = template }
    fun setCells(cells: Map<String, CollageCellState>) { this.cells = cells }
    fun setCellFrames(frames: Map<String, RectF>) { cellFrames = frames }
    fun setCellMasks(masks: Map<String, Path>) { cellMasks = masks }
    fun setGridDividers(dividers: List<CollageDividerInfo>) { gridDividers = dividers }
    fun setMaskDividerPaths(paths: List<Path>) { maskDividerPaths = paths }

    /**
     * The collage background, drawn inside the rounded canvas (View.setBackgroundColor would paint
     * the whole view).
     */
    fun setCanvasColor(color: Int) { canvasColor = color }
    fun setDividerColor(color: Int) { dividerColor = color }
    fun setDividerThickness(thickness: Float) { dividerThickness = thickness }
    fun setCornerRadius(radius: Float) { cornerRadius = radius }

    /** The export's size, whose proportions the divider (HQ export pixels) and corner (ratioW × 120) take on screen. */
    fun setCanvasSize(size: CollageCanvasSize) { canvasSize = size }
    fun setSelectedCellId(cellId: String?) { selectedCellId = cellId }
    fun setTextTemplate(isText: Boolean) { isTextTemplate = isText }
    fun setTextOverlayImage(bitmap: Bitmap?) { textOverlayImage = bitmap }
    fun setTextTopMask(mask: Bitmap?) { textTopMask = mask }
    fun setTextBottomMask(mask: Bitmap?) { textBottomMask = mask }
    fun setTextColor(color: Int) { textColor = color }

    fun setOnEmptyCellTapped(listener: (String) -> Unit) { onEmptyCellTapped = listener }
    fun setOnCellTapped(listener: (String) -> Unit) { onCellTapped = listener }
    fun setOnCellLongPressed(listener: (String) -> Unit) { onCellLongPressed = listener }
    fun setOnCellTransformChanged(listener: (String, CollageImageTransform) -> Unit) { onCellTransformChanged = listener }

    /**
     * (ratio path, divider index, drag delta in px along the split axis, canvas length on that axis)
     */
    fun setOnDividerDragged(listener: (String, Int, Float, Float) -> Unit) { onDividerDragged = listener }

    /**
     * (horizontal drag delta in px, canvas width) for the split of mask templates.
     */
    fun setOnSplitRatioDragged(listener: (Float, Float) -> Unit) { onSplitRatioDragged = listener }

    /**
     * The only method in this class that calls invalidate.
     */
    fun refresh() = invalidate()

    // ─── Drawing ───

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a template, nothing appears beyond what View.onDraw draws.
        template ?: return
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Skips drawing until layout gives the view a size.
        if (rect.isEmpty) return

        canvas.save()
        if (cornerRadius > 0f) {
            // The stored radius is in export terms: radius 24 on a 540px-wide view with ratioW ×
            // 120 equal to 1080 gives 12px on screen.
            val r = cornerRadius * width / (canvasSize.ratioW * 120f)
            canvas.clipPath(Path().apply { addRoundRect(rect, r, r, Path.Direction.CW) })
        }
        // Drawn after the clip, so the corners outside the rounded rect stay uncovered.
        canvas.drawColor(canvasColor)

        // Only one mode runs: the text template wins, then masks, then frames.
        when {
            isTextTemplate -> drawTextTemplate(canvas, rect)
            cellMasks.isNotEmpty() -> drawMaskedCells(canvas)
            else -> drawFramedCells(canvas)
        }

        dividerPaint.color = dividerColor
        dividerPaint.style = Paint.Style.STROKE
        // Example: thickness 6 with an HQ export width of 2160 on a 1080px-wide view gives a 3px
        // stroke, so the divider keeps its share of the width.
        dividerPaint.strokeWidth = dividerThickness * width / canvasSize.exportSizeHQ().first
        maskDividerPaths.forEach { canvas.drawPath(it, dividerPaint) }
        // Grid dividers are filled rectangles whose short side equals the stroke width computed
        // above.
        dividerPaint.style = Paint.Style.FILL
        val half = dividerPaint.strokeWidth / 2f
        gridDividers.forEach { d ->
            val r = when (d.axis) {
                // A vertical-axis divider is a bar along x, d.length long and one stroke thick,
                // centred on d.position.
                CollageAxis.vertical -> RectF(d.position.x - d.length / 2f, d.position.y - half, d.position.x + d.length / 2f, d.position.y + half)
                CollageAxis.horizontal -> RectF(d.position.x - half, d.position.y - d.length / 2f, d.position.x + half, d.position.y + d.length / 2f)
            }
            canvas.drawRect(r, dividerPaint)
        }
        // Pairs with the save before the corner clip, dropping the clip for the next frame.
        canvas.restore()
    }

    private fun drawFramedCells(canvas: Canvas) {
        val t = template ?: return
        // Map order is paint order, so a later cell that overlaps an earlier one covers it.
        for ((cellId, frame) in cellFrames) {
            canvas.save()
            val cornerPx = t.cellCornerRadius(cellId, width.toFloat(), height.toFloat())
            if (cornerPx > 0f) {
                canvas.clipPath(Path().apply { addRoundRect(frame, cornerPx, cornerPx, Path.Direction.CW) })
            } else {
                // The clip keeps the photo, which is scaled to cover the frame, from spilling
                // outside it.
                canvas.clipRect(frame)
            }
            val rot = t.cellRotationDeg(cellId)
            // The rotation comes after the clip, so the clip stays axis-aligned and only what is
            // drawn inside it turns about the frame centre.
            if (rot != 0f) canvas.rotate(rot, frame.centerX(), frame.centerY())
            drawCell(canvas, cellId, frame)
            canvas.restore()
            // Drawn after restore, so the selection outline is neither clipped nor rotated.
            if (cellId == selectedCellId) canvas.drawRect(frame, selectionPaint)
        }
    }

    private fun drawMaskedCells(canvas: Canvas) {
        for ((cellId, path) in cellMasks) {
            // The mask's bounds stand in for a frame, so drawPhoto scales the photo to cover the
            // whole shape.
            val frame = RectF().also { path.computeBounds(it, true) }
            canvas.save()
            canvas.clipPath(path)
            drawCell(canvas, cellId, frame)
            canvas.restore()
            // Outlines the mask path itself rather than its bounds.
            if (cellId == selectedCellId) canvas.drawPath(path, selectionPaint)
        }
    }

    /**
     * Photo "A" fills the canvas, photo "B" shows through the bottom text mask, the tinted text
     * overlay goes on top, as CollageRenderer exports it.
     */
    private fun drawTextTemplate(canvas: Canvas, rect: RectF) {
        // Photo A covers the whole canvas, not a frame.
        cells["A"]?.let { state -> state.image?.let { drawPhoto(canvas, it, state, rect) } }
        val bottomMask = textBottomMask
        val bottomState = cells["B"]
        val bottomImage = bottomState?.image
        if (bottomMask != null && bottomImage != null && !bottomMask.isRecycled) {
            // An offscreen layer confines DST_IN to photo B's pixels; without it, the mask would
            // also cut away photo A underneath.
            val layer = canvas.saveLayer(rect, null)
            drawPhoto(canvas, bottomImage, bottomState, rect)
            // The mask is stretched to the canvas rect, whatever its own size.
            canvas.drawBitmap(bottomMask, null, rect, maskPaint)
            canvas.restoreToCount(layer)
        }
        val overlay = textOverlayImage ?: return
        if (overlay.isRecycled) return
        // Fits the overlay inside the canvas, centred. Example: a 1080×1920 view and a 1000×500
        // overlay give scale min(1.08, 3.84) = 1.08, so a 1080×540 image is placed at top (1920 −
        // 540) / 2 = 690.
        val scale = minOf(rect.width() / overlay.width, rect.height() / overlay.height)
        val w = overlay.width * scale
        val h = overlay.height * scale
        val left = (rect.width() - w) / 2f
        val top = (rect.height() - h) / 2f
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            // MULTIPLY tints the overlay: white pixels take textColor, and darker pixels stay
            // darker.
            colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.MULTIPLY)
        }
        canvas.drawBitmap(overlay, null, RectF(left, top, left + w, top + h), textPaint)
    }

    private fun drawCell(canvas: Canvas, cellId: String, frame: RectF) {
        val state = cells[cellId]
        val image = state?.image
        // A recycled bitmap counts as empty, so it is never handed to drawPhoto.
        if (state == null || image == null || image.isRecycled) {
            canvas.drawRect(frame, emptyCellPaint)
            // The plus arms are 8% of the shorter side: a 400×300 frame gets arms of 24px each
            // way.
            val arm = minOf(frame.width(), frame.height()) * 0.08f
            canvas.drawLine(frame.centerX() - arm, frame.centerY(), frame.centerX() + arm, frame.centerY(), plusPaint)
            canvas.drawLine(frame.centerX(), frame.centerY() - arm, frame.centerX(), frame.centerY() + arm, plusPaint)
            return
        }
        drawPhoto(canvas, image, state, frame)
    }

    private fun drawPhoto(canvas: Canvas, bitmap: Bitmap, state: CollageCellState, frame: RectF) {
        val t = state.transform
        val f = state.flips
        // Cover scale times the user scale. Example: a 1000×500 bitmap in a 400×400 frame gives
        // max(0.4, 0.8) = 0.8, so at scale 1 it is drawn 800×400 and clipped at the sides.
        val baseScale = max(frame.width() / bitmap.width, frame.height() / bitmap.height) * t.scale
        val drawW = bitmap.width * baseScale
        val drawH = bitmap.height * baseScale
        cellPaint.colorFilter = if (state.isGrayscale) grayscaleFilter else null
        canvas.save()
        // Both offsets are multiplied by the view width, matching CollageImageTransform's
        // fractions of the canvas width.
        canvas.translate(frame.centerX() + t.offsetX * width, frame.centerY() + t.offsetY * width)
        // The order is translate to the photo centre, rotate, then mirror, so flips follow the
        // photo's rotated axes.
        if (t.rotationDeg != 0f) canvas.rotate(t.rotationDeg)
        if (f.horizontal || f.vertical) canvas.scale(if (f.horizontal) -1f else 1f, if (f.vertical) -1f else 1f)
        val shown = if (state.isBlurred) CollageRenderer.blurred(bitmap) else bitmap
        // Drawn centred on the origin set by translate, so rotation and flips pivot on the photo's
        // centre.
        canvas.drawBitmap(shown, null, RectF(-drawW / 2f, -drawH / 2f, drawW / 2f, drawH / 2f), cellPaint)
        canvas.restore()
    }

    // ─── Touch ───

    /**
     * The cell under a point: the last drawn frame or mask that contains it (later cells are drawn
     * on top). Text templates have no cell geometry: the upper half is "A", the lower half "B".
     */
    fun cellAt(x: Float, y: Float): String? {
        if (isTextTemplate) {
            val ids = template?.cellIds.orEmpty()
            // The elvis belongs to the else branch: in the lower half, a template with a single
            // cell id still returns that id.
            return if (y < height / 2f) ids.getOrNull(0) else ids.getOrNull(1) ?: ids.getOrNull(0)
        }
        if (cellMasks.isNotEmpty()) {
            // Clipping the region to the view bounds means points outside the view match no mask.
            val clip = Region(0, 0, width, height)
            // Builds a Region for each mask on every call; lastOrNull gives the last-drawn mask
            // priority where masks overlap.
            return cellMasks.entries.lastOrNull { (_, path) ->
                Region().apply { setPath(path, clip) }.contains(x.toInt(), y.toInt())
            }?.key
        }
        // Frames are checked from the last drawn, so overlapping frames resolve to the one on top.
        return cellFrames.entries.lastOrNull { it.value.contains(x, y) }?.key
    }

    private enum class Drag { NONE, DIVIDER, SPLIT, PHOTO }

    private var drag = Drag.NONE
    private var dragDivider: CollageDividerInfo? = null
    private var dragCellId: String? = null
    private var lastX = 0f
    private var lastY = 0f

    /**
     * 16dp, used as the divider hit distance and, halved, as the sampling step in
     * isNearMaskDivider.
     */
    private val touchSlop = 16f * density

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val cellId = cellAt(e.x, e.y) ?: return false
            // Cells with media go to onCellTapped; empty or unknown cells go to onEmptyCellTapped.
            if (cells[cellId]?.hasMedia == true) onCellTapped?.invoke(cellId) else onEmptyCellTapped?.invoke(cellId)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // Long presses are ignored once a divider or split drag has started.
            if (drag != Drag.NONE && drag != Drag.PHOTO) return
            cellAt(e.x, e.y)?.let { onCellLongPressed?.invoke(it) }
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scales the cell picked on touch down, not the one under the pinch focus.
            val cellId = dragCellId ?: return false
            val state = cells[cellId] ?: return false
            // Locked cells and cells without media are never scaled.
            if (!state.hasMedia || state.isLocked) return false
            val t = state.transform
            // Clamped to 0.5–5, so 4.8 × 1.1 = 5.28 becomes 5. Each step compounds from the
            // transform last pushed through setCells.
            val newTransform = t.copy(scale = (t.scale * detector.scaleFactor).coerceIn(0.5f, 5f))
            onCellTransformChanged?.invoke(cellId, newTransform)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event first, and scaleDetector.isInProgress is then read in the
        // move handling.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                dragDivider = gridDividers.firstOrNull { d ->
                    when (d.axis) {
                        // A horizontal-axis divider is a vertical line: the touch must be within
                        // the slop in x and within half its length in y.
                        CollageAxis.horizontal -> abs(event.x - d.position.x) < touchSlop && abs(event.y - d.position.y) < d.length / 2f
                        CollageAxis.vertical -> abs(event.y - d.position.y) < touchSlop && abs(event.x - d.position.x) < d.length / 2f
                    }
                }
                // Recorded even for divider drags, so a pinch during one still scales the cell
                // under the finger.
                dragCellId = cellAt(event.x, event.y)
                // Priority on down is grid divider, then mask split line, then photo; a touch on
                // no cell still becomes PHOTO, and its moves then do nothing.
                drag = when {
                    dragDivider != null -> Drag.DIVIDER
                    maskDividerPaths.isNotEmpty() && isNearMaskDivider(event.x, event.y) -> Drag.SPLIT
                    else -> Drag.PHOTO
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Deltas are taken from the previous event, so each callback carries an increment,
                // not a running total.
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                when (drag) {
                    Drag.DIVIDER -> dragDivider?.let { d ->
                        if (d.axis == CollageAxis.horizontal) {
                            // Horizontal-axis dividers take the x delta against the width;
                            // vertical-axis ones take the y delta against the height.
                            onDividerDragged?.invoke(d.ratioPath, d.ratioIndex, dx, width.toFloat())
                        } else {
                            onDividerDragged?.invoke(d.ratioPath, d.ratioIndex, dy, height.toFloat())
                        }
                    }
                    // Split drags report only horizontal movement, whatever the vertical motion.
                    Drag.SPLIT -> onSplitRatioDragged?.invoke(dx, width.toFloat())
                    Drag.PHOTO -> {
                        val cellId = dragCellId
                        val state = cellId?.let { cells[it] }
                        // Panning needs a single pointer and no active pinch, so the two gestures
                        // don't both move the photo.
                        if (cellId != null && state != null && state.hasMedia && !state.isLocked &&
                            event.pointerCount == 1 && !scaleDetector.isInProgress
                        ) {
                            val t = state.transform
                            // Both deltas are divided by the width: 54px down on a 1080px-wide
                            // view adds 0.05 to offsetY.
                            onCellTransformChanged?.invoke(cellId, t.copy(offsetX = t.offsetX + dx / width, offsetY = t.offsetY + dy / width))
                        }
                    }
                    Drag.NONE -> Unit
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Picks pointer 1 when pointer 0 lifts and pointer 0 otherwise, so the next move
                // measures from a finger still down and the photo does not jump.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Ends the gesture; the next down chooses the drag mode afresh.
                drag = Drag.NONE
                dragDivider = null
                dragCellId = null
            }
        }
        // Claims every event, so the whole gesture stays with this view.
        return true
    }

    /**
     * A point within the touch slop of any mask divider line, measured against points sampled
     * along each contour.
     */
    private fun isNearMaskDivider(x: Float, y: Float): Boolean {
        // One buffer is reused for every sampled position.
        val pos = FloatArray(2)
        return maskDividerPaths.any { path ->
            val measure = PathMeasure(path, false)
            // A do-while because PathMeasure starts on the first contour; nextContour moves on
            // until none remain.
            do {
                var distance = 0f
                // The step is half the slop: at density 2 the slop is 32px and the step 16px, so a
                // 320px line is sampled at 21 points, from 0 through 320.
                while (distance <= measure.length) {
                    measure.getPosTan(distance, pos, null)
                    // A square box test rather than a circle: both axes must be within the slop.
                    if (abs(pos[0] - x) < touchSlop && abs(pos[1] - y) < touchSlop) return@any true
                    distance += touchSlop / 2f
                }
            } while (measure.nextContour())
            false
        }
    }
}
