// Stand-in for the com.raed.rasmview drawing view (no registry serves it): the members the app calls, plus
// RasmContext.exportRasm()/clear() that the editor needs to turn the drawing into a layer.
package com.raed.rasmview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A view the user draws on with a finger; the strokes land in the bitmap of its [rasmContext]. */
class RasmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val rasmContext = RasmContext()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rasmContext.resize(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val maxSide = maxOf(width, height)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> rasmContext.startStroke(event.x, event.y, maxSide)
            MotionEvent.ACTION_MOVE -> {
                for (i in 0 until event.historySize) {
                    rasmContext.continueStroke(event.getHistoricalX(i), event.getHistoricalY(i))
                }
                rasmContext.continueStroke(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> rasmContext.endStroke()
            MotionEvent.ACTION_CANCEL -> rasmContext.cancelStroke()
            else -> return true
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rasmContext.drawOn(canvas)
    }
}
