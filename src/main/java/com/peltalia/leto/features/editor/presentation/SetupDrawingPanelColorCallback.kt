/*
 * Color callback that puts a chosen color in three places: the fragment's stored brush color, the
 * drawing view's brush and the color button.
 */
package com.peltalia.leto.features.editor.presentation

import android.view.View

import com.raed.rasmview.RasmView

internal class SetupDrawingPanelColorCallback(
    private val fragment: EditorFragment,
    private val rasmView: RasmView,
    private val btnColor: View
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        fragment.drawingBrushColor = color
        rasmView.rasmContext.brushColor = color
        fragment.updateDrawingColorButton(btnColor, color)
    }
}
