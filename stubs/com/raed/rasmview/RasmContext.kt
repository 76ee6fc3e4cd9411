// Stand-in for the com.raed.rasmview drawing view (no registry serves it): the members the app calls, plus
// RasmContext.exportRasm()/clear() that the editor needs to turn the drawing into a layer.
package com.raed.rasmview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.raed.rasmview.state.RasmState

/** The drawing state of a [RasmView]: brush colour and settings, finished strokes (a bitmap) and the stroke in progress. */
class RasmContext {

    var brushColor: Int = Color.BLACK
    val brushConfig = BrushConfig()
    val state = RasmState()

    private var bitmap: Bitmap? = null
    private var path: Path? = null
    private var lastX = 0f
    private var lastY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    internal fun resize(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        val old = bitmap
        val resized = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        if (old != null) Canvas(resized).drawBitmap(old, 0f, 0f, null)
        bitmap = resized
    }

    /** The brush width is brushConfig.size (0..1) of a tenth of the view's longer side. */
    internal fun startStroke(x: Float, y: Float, maxSide: Int) {
        paint.color = brushColor
        paint.strokeWidth = (brushConfig.size * maxSide / 10f).coerceAtLeast(1f)
        path = Path().apply { moveTo(x, y) }
        lastX = x
        lastY = y
    }

    internal fun continueStroke(x: Float, y: Float) {
        val p = path ?: return
        // Smooths the stroke through the midpoints of the touch samples.
        p.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
        lastX = x
        lastY = y
    }

    internal fun endStroke() {
        val p = path ?: return
        p.lineTo(lastX, lastY)
        bitmap?.let { Canvas(it).drawPath(p, paint); state.changed() }
        path = null
    }

    internal fun cancelStroke() {
        path = null
    }

    internal fun drawOn(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        path?.let { canvas.drawPath(it, paint) }
    }

    /** The drawing so far, as a new bitmap of the view's size, drawn or not (as the library, it needs the view laid out). */
    fun exportRasm(): Bitmap = bitmap!!.copy(Bitmap.Config.ARGB_8888, false)

    /** Removes every stroke (the view shows it when next drawn). */
    fun clear() {
        path = null
        bitmap?.eraseColor(Color.TRANSPARENT)
        state.changed()
    }
}
