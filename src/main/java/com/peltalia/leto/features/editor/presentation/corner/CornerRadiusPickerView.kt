/*
 * A vertical LinearLayout that inflates a seek bar and a label so the user can pick a corner
 * radius as a whole percent from 0 to 100, reported to a single listener. Every progress step from
 * a drag goes to onCornerRadiusChanged, and the value at the end of a touch goes to
 * onCornerRadiusCommit. setCornerRadiusPercent moves the bar from code without firing the change
 * callback. The label is refreshed on every progress change.
 */
package com.peltalia.leto.features.editor.presentation.corner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewCornerRadiusPickerBinding

class CornerRadiusPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both callbacks receive whole numbers from 0 to 100 passed as Float.
     */
    interface OnCornerRadiusListener {
        fun onCornerRadiusChanged(percent: Float)
        fun onCornerRadiusCommit(percent: Float)
    }

    /**
     * attachToRoot is true, so the inflated views become direct children of this layout.
     */
    private val binding = ViewCornerRadiusPickerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var listener: OnCornerRadiusListener? = null
    /**
     * True only while setCornerRadiusPercent assigns progress, so that assignment's
     * onProgressChanged skips the listener.
     */
    private var suppressChangeCallback = false

    init {
        orientation = VERTICAL

        // A max of 100 makes the progress equal the percent one to one.
        binding.radiusSeekBar.max = 100
        binding.radiusSeekBar.progress = 0
        updateLabel(0)

        binding.radiusSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    updateLabel(progress)
                    // fromUser is not checked, so this flag alone keeps programmatic updates from
                    // reaching the listener.
                    if (!suppressChangeCallback) {
                        listener?.onCornerRadiusChanged(progress.toFloat())
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Fires only when a touch gesture ends, reading the bar's progress at that
                    // moment.
                    listener?.onCornerRadiusCommit(binding.radiusSeekBar.progress.toFloat())
                }
            }
        )
    }

    private fun updateLabel(percent: Int) {
        binding.radiusLabel.text = context.getString(R.string.editor_corner_radius_value, percent)
    }

    fun setCornerRadiusPercent(percent: Float) {
        // Out-of-range input is clamped and then truncated, for example 42.7 becomes 42, -5
        // becomes 0 and 150 becomes 100.
        val normalized = percent.coerceIn(0f, 100f).toInt()
        // Programmatic updates don't notify the listener
        suppressChangeCallback = true
        binding.radiusSeekBar.progress = normalized
        suppressChangeCallback = false
        // The label is set here as well because SeekBar skips onProgressChanged when the progress
        // is already at this value.
        updateLabel(normalized)
    }

    /**
     * Keeps only one listener and replaces any earlier one.
     */
    fun setOnCornerRadiusListener(newListener: OnCornerRadiusListener) {
        listener = newListener
    }
}
