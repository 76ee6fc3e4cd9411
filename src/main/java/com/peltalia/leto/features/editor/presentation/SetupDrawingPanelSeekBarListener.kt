/*
 * Maps seek bar progress to the drawing view's brush size, reacting only to user input.
 */
package com.peltalia.leto.features.editor.presentation

import android.widget.SeekBar

import com.raed.rasmview.RasmView

internal class SetupDrawingPanelSeekBarListener(
    private val rasmView: RasmView
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set by code leaves the brush size unchanged.
        if (!fromUser) return
        val safeProgress = progress.coerceAtLeast(1)
        // Progress is divided by 50 and clamped: 0 is raised to 1 giving 0.02, 25 gives 0.5, and
        // 50 or more caps at 1.
        rasmView.rasmContext.brushConfig.size = (safeProgress / 50.0f).coerceIn(0.01f, 1f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}
