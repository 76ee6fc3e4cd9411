/*
 * A slider row that edits one ARGB channel of the color held in the activity's colorViewModel. The
 * channel can be changed by dragging a SeekBar or by typing a number. Both inputs go through
 * getSliderValue and getColor, which rebuild the full color and pass it to the caller's onSelect
 * callback. initSlider must be called before the view is used, because it wires the binding, the
 * listeners and the LiveData observer.
 */
package com.peltalia.leto.ui.edit.color.sliders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewSliderBinding
import com.peltalia.leto.ui.edit.BaseEditActivity
import kotlin.math.roundToInt

class SliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated without attaching, so the init block adds its root explicitly.
     */
    val binding = ViewSliderBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        // Drops any children declared in XML so that the inflated layout is the only child.
        removeAllViews()
        addView(binding.root)
    }

    /**
     * Only ALPHA mode tints the filled track, using the current color made fully opaque.
     */
    private fun changeProgressDrawableTint(mode: Mode, currentColor: Int) {
        if (mode == Mode.ALPHA) binding.slider.progressTintList =
            ColorStateList.valueOf(getAlphaColor(currentColor))
    }

    private fun getAlphaColor(currentColor: Int) =
        ColorUtils.setAlphaComponent(currentColor, 255)

    /**
     * Replaces the channel chosen by mode with value and copies the other three from the view
     * model's color. For example, with color 0x80FF0000, GREEN and 100, the result is argb(128,
     * 255, 100, 0).
     */
    internal fun getColor(activity: BaseEditActivity, mode: Mode, value: Int): Int {
        val color = activity.colorViewModel.color
        val red =
            if (mode == Mode.RED) value else getColorPart(Mode.RED, color)
        val green =
            if (mode == Mode.GREEN) value else getColorPart(Mode.GREEN, color)
        val blue =
            if (mode == Mode.BLUE) value else getColorPart(Mode.BLUE, color)
        val alpha =
            if (mode == Mode.ALPHA) value else getColorPart(Mode.ALPHA, color)
        return Color.argb(alpha, red, green, blue)
    }

    private fun getColorPart(mode: Mode, color: Int) = when (mode) {
        Mode.RED -> Color.red(color)
        Mode.GREEN -> Color.green(color)
        Mode.BLUE -> Color.blue(color)
        Mode.ALPHA -> Color.alpha(color)
    }

    /**
     * The gradient runs from black to the channel's own color. ALPHA has no endColor, so it ends
     * at the current color instead.
     */
    private fun getGradientDrawable(mode: Mode, currentColor: Int) = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(mode.startColor, mode.endColor ?: currentColor)
    ).apply { cornerRadius = resources.getDimensionPixelOffset(R.dimen.slider_radius).toFloat() }

    // Alpha is entered as a percentage and mapped onto 0..255
    internal fun getSliderValue(mode: Mode, value: Int) =
        if (mode == Mode.ALPHA) ((value * 255F) / 100).roundToInt() else value

    private fun setProgressDrawable(mode: Mode, currentColor: Int) {
        binding.slider.progressDrawable = getGradientDrawable(mode, currentColor)
    }

    fun initSlider(activity: BaseEditActivity, mode: Mode, onSelect: (Int) -> Unit) {
        binding.viewModel = activity.colorViewModel
        binding.mode = mode
        // The gradient is built once from the color at setup time and is not rebuilt when the
        // color changes later.
        setProgressDrawable(mode, activity.colorViewModel.color)
        binding.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user drags are reported, so progress set from code does not call onSelect.
                // An ALPHA progress of 50 becomes (50 × 255) / 100 = 127.5, which rounds to 128.
                if (fromUser) onSelect(getColor(activity, mode, getSliderValue(mode, progress)))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        val edtText = binding.sliderValueInput.inputValue
        edtText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    // Empty or non-numeric text throws here and is silently ignored by the catch
                    // below.
                    val value = s.toString().toInt()
                    // Out-of-range input is clamped by rewriting the text. The rewrite fires
                    // afterTextChanged again, and that second pass sends the clamped value to
                    // onSelect. For example, typing 300 in RED becomes "255", which then selects
                    // 255.
                    if (value < 0) {
                        edtText.setText("0")
                    } else {
                        if (mode == Mode.ALPHA && value > 100) {
                            edtText.setText("100")
                        } else if (mode != Mode.ALPHA && value > 255) {
                            edtText.setText("255")
                        } else {
                            onSelect(getColor(activity, mode, getSliderValue(mode, value)))
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
        // The observer follows the lifecycle of the dialog holding this view, or else the
        // activity's; rebinding the view model refreshes the bound views.
        activity.colorViewModel.colorLiveData.observe(findViewTreeLifecycleOwner() ?: activity) {
            // Reassigning the view model refreshes the bound views whenever the color LiveData
            // emits.
            binding.viewModel = activity.colorViewModel
            changeProgressDrawableTint(mode, activity.colorViewModel.color)
        }
    }

    /**
     * Every mode's gradient starts at black. The limits enforced on typed input are 0..100 for
     * ALPHA and 0..255 for the color channels.
     */
    enum class Mode(
        @StringRes val titleRes: Int,
        @ColorInt val startColor: Int = Color.BLACK,
        @ColorInt val endColor: Int? = null
    ) {
        RED(R.string.red, endColor = Color.RED),
        GREEN(R.string.green, endColor = Color.GREEN),
        BLUE(R.string.blue, endColor = Color.BLUE),
        ALPHA(R.string.alpha)
    }
}
