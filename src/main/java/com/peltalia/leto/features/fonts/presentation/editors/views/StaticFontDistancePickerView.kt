/*
 * Hosts the distance toolbar layout as a full-size LinearLayout and turns its save, close and
 * change-distance buttons and its seek bar into calls on one
 * OnStaticFontDistancePickerEventListener. The caller sets the listener, the seek bar range and
 * its value; until a listener is set, every event is dropped.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar

import com.peltalia.leto.databinding.ViewToolbarChangeDistanceBinding

class StaticFontDistancePickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, so init can clear this layout and add the root itself.
     */
    private val binding: ViewToolbarChangeDistanceBinding =
        ViewToolbarChangeDistanceBinding.inflate(LayoutInflater.from(context), this, false)

    private var listener: OnStaticFontDistancePickerEventListener? = null

    init {
        removeAllViews()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(binding.root)
        initUI()
    }

    private fun initUI() {
        binding.saveFromDist.setOnClickListener { listener?.onSaveClick() }
        // Hidden from the start, so its click listener fires only once something else makes the
        // button visible.
        binding.changeDist.visibility = View.GONE
        binding.changeDist.setOnClickListener { listener?.onShowBottomDistanceClick() }
        binding.btnLetterDistClose.setOnClickListener { listener?.onCloseClick() }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Called for every progress change, whether from a user drag or from
                // setSeekbarCurrentValue, because fromUser is not checked.
                listener?.onSeekbarChange(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    fun setListener(listener:  OnStaticFontDistancePickerEventListener?) {
        this.listener = listener
    }

    /**
     * SeekBar.min needs API 26 or later.
     */
    fun setSeekbarMin(min: Int) {
        binding.seekBar.min = min
    }

    fun setSeekbarMax(max: Int) {
        binding.seekBar.max = max
    }

    fun setSeekbarCurrentValue(value: Int) {
        binding.seekBar.progress = value
    }
}
