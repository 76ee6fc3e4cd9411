/*
 * Wraps a SeekBar, a value label, a commit button and an optional settings button, and passes user
 * actions to a single OnSliderListener. The host sets range, value and listener; a drag reports
 * each user-made change and then the end of the drag, while committing is a separate button press.
 */
package com.peltalia.leto.features.editor.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import com.peltalia.leto.databinding.ViewSliderToolBinding

class SliderToolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * onStopTracking has an empty default body, so implementers need only onValueChanged and
     * onCommit.
     */
    interface OnSliderListener {
        fun onValueChanged(value: Int)
        fun onStopTracking() {}
        fun onCommit()
    }

    private val binding: ViewSliderToolBinding =
        ViewSliderToolBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: OnSliderListener? = null
    private var onSettingsClick: (() -> Unit)? = null

    private fun initUI() {
        binding.btnCommit.setOnClickListener {
            listener?.onCommit()
        }
        binding.btnSettings.setOnClickListener {
            onSettingsClick?.invoke()
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows every progress change, but the listener hears only user
                // changes, so setValue never echoes back as onValueChanged.
                binding.tvValue.text = progress.toString()
                if (fromUser) listener?.onValueChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                listener?.onStopTracking()
            }
        })
    }

    fun clearBackground(){
        binding.root.background = null
    }

    fun setOnSliderListener(listener: OnSliderListener) {
        this.listener = listener
    }

    /**
     * Call this before setValue, since SeekBar clamps progress to whatever range it holds at the
     * time.
     */
    fun setRange(min: Int, max: Int) {
        binding.seekBar.min = min
        binding.seekBar.max = max
    }

    fun setValue(value: Int) {
        binding.seekBar.progress = value
        binding.tvValue.text = value.toString()
    }

    /**
     * Nothing in this class hides the button again once shown, and a later call replaces the click
     * action.
     */
    fun showSettingsButton(onClick: () -> Unit) {
        onSettingsClick = onClick
        binding.btnSettings.visibility = VISIBLE
    }

    /**
     * Initialisers run in textual order, so this block must stay below binding; moved above it,
     * initUI would run before binding is set.
     */
    init {
        initUI()
    }
}
