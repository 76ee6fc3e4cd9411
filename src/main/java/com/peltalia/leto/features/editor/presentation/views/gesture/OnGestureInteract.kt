package com.peltalia.leto.features.editor.presentation.views.gesture

/**
 * Callbacks of MultiTouchListener. onMove gets the drag step in pixels, onScale the scale factor
 * of the step and onRotate its angle in degrees; onTransformation follows every such step.
 */
interface OnGestureInteract {
    fun onTransformation()
    fun onMove(x: Float, y: Float)
    fun onScale(scale: Float)
    fun onRotate(rotation: Float)
    fun onActionUp()
    fun onActionDown()
    fun onActionCancel()
    fun onLongClick()
}
