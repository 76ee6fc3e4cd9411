package com.peltalia.leto.features.editor.presentation.views.gesture

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Turns the touches on a view into move (one finger) and scale/rotate (two fingers) steps and
 * reports them to the listener; the view itself is not changed here. A finger held still for the
 * long-press timeout reports onLongClick.
 */
class MultiTouchListener : View.OnTouchListener {

    private var listener: OnGestureInteract? = null
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f
    private var moved = false
    private var longClickView: View? = null
    private val longClickRunnable = Runnable { if (!moved) listener?.onLongClick() }

    fun setOnInteractListener(listener: OnGestureInteract?) {
        this.listener = listener
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                moved = false
                longClickView = view
                view.postDelayed(longClickRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                listener?.onActionDown()
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                lastSpan = span(event)
                lastAngle = angle(event)
                cancelLongClick()
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2) {
                    val span = span(event)
                    val angle = angle(event)
                    if (lastSpan > 0f && span > 0f) listener?.onScale(span / lastSpan)
                    listener?.onRotate(angle - lastAngle)
                    lastSpan = span
                    lastAngle = angle
                    moved = true
                    listener?.onTransformation()
                } else {
                    val dx = event.rawX - lastX
                    val dy = event.rawY - lastY
                    // Small jitter below the touch slop is not a move.
                    if (moved || hypot(dx, dy) > ViewConfiguration.get(view.context).scaledTouchSlop) {
                        moved = true
                        cancelLongClick()
                        listener?.onMove(dx, dy)
                        listener?.onTransformation()
                        lastX = event.rawX
                        lastY = event.rawY
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The remaining finger continues the drag from where it is.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining) + (event.rawX - event.x)
                lastY = event.getY(remaining) + (event.rawY - event.y)
            }
            MotionEvent.ACTION_UP -> {
                cancelLongClick()
                listener?.onActionUp()
            }
            MotionEvent.ACTION_CANCEL -> {
                cancelLongClick()
                listener?.onActionCancel()
            }
        }
        return true
    }

    private fun cancelLongClick() {
        longClickView?.removeCallbacks(longClickRunnable)
        longClickView = null
    }

    private fun span(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    private fun angle(event: MotionEvent): Float =
        Math.toDegrees(atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())).toFloat()
}
