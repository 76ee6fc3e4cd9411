/*
 * Callbacks from the custom size panel: new dimensions, closing, and proportion-lock requests.
 */
package com.peltalia.leto.features.editor.presentation.resize.views

interface OnCustomSizeChanged {
    fun onCanvasChanged(height: Int, width: Int)
    fun onPanelClosed()
    fun isProportionEnabled(isOn: Boolean)
}
