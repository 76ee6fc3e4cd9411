/*
 * Seek bar listener for the collage canvas. It turns the user's drag progress into a value for the
 * fragment's current slider mode, sends that value to the view model or its text overlay manager,
 * and shows the formatted value in the sliderValue text view.
 */
package com.peltalia.leto.features.collage.presentation

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.peltalia.leto.R

/**
 * Обрабатывает движение ползунка: рассчитывает значение под текущий
 * [CollageCanvasFragment.SliderMode] и раскидывает по нужным сеттерам
 * + обновляет `sliderValue` и рендер.
 */
internal class CollageCanvasSliderListener(
    private val rootView: View,
    private val fragment: CollageCanvasFragment,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(sb: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set from code is ignored, so only user drags send values to the view model.
        if (!fromUser) return
        val valueText = rootView.findViewById<TextView>(R.id.sliderValue)
        when (fragment.currentSliderMode) {
            CollageCanvasFragment.SliderMode.BORDER_THICKNESS -> {
                // Progress 25 gives a thickness of 2.5, shown with one decimal place.
                val thickness = progress / 10f
                fragment.viewModel.setDividerThickness(thickness)
                valueText?.text = String.format("%.1f", thickness)
            }
            CollageCanvasFragment.SliderMode.CORNER_RADIUS -> {
                // The value is truncated to an int, so progress 50 gives a radius of 30, and that
                // same int is both shown and applied.
                val radius = (progress * 0.6f).toInt()
                fragment.viewModel.setCornerRadius(radius.toFloat())
                valueText?.text = radius.toString()
            }
            CollageCanvasFragment.SliderMode.TEXT_ANGLE -> {
                // Progress 0, 50 and 100 map to -30, 0 and 30 degrees.
                val angle = (progress / 100f) * 60f - 30f
                fragment.viewModel.textOverlayManager.customAngle = angle
                valueText?.text = "${angle.toInt()}°"
                // The text modes also reset textMasksGenerated and redraw the canvas themselves.
                fragment.textMasksGenerated = false
                fragment.refreshCanvas()
            }
            CollageCanvasFragment.SliderMode.TEXT_VERTICAL_OFFSET -> {
                // Progress 0, 50 and 100 map to offsets of -500, 0 and 500.
                val offset = (progress / 100f) * 2 * 500f - 500f
                fragment.viewModel.textOverlayManager.verticalOffset = offset
                valueText?.text = offset.toInt().toString()
                fragment.textMasksGenerated = false
                fragment.refreshCanvas()
            }
            else -> Unit
        }
    }

    override fun onStartTrackingTouch(sb: SeekBar?) {}
    override fun onStopTrackingTouch(sb: SeekBar?) {}
}
