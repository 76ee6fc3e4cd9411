/*
 * Hosts four channel sliders and a hex text field, all bound to the activity's color view model.
 * initSliders binds that model and gives each slider its channel mode and the shared onSelect
 * callback. Hex input that parses is sent to the same callback. Each change to the model's live
 * color then rebinds the view.
 */
package com.peltalia.leto.ui.edit.color.sliders

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.peltalia.leto.databinding.ViewColorPickerSlidersBinding
import com.peltalia.leto.ui.edit.BaseEditActivity

class ColorPickerSliders @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, then added as the single child in init.
     */
    val binding = ViewColorPickerSlidersBinding.inflate(
        LayoutInflater.from(context),
         this,
         false
    )

    init {
        addView(binding.root)
    }

    fun initSliders(activity: BaseEditActivity, onSelect: (color: Int) -> Unit) {
        binding.viewModel = activity.colorViewModel

        binding.sliderRed.initSlider(activity, SliderView.Mode.RED, onSelect)
        binding.sliderGreen.initSlider(activity, SliderView.Mode.GREEN, onSelect)
        binding.sliderBlue.initSlider(activity, SliderView.Mode.BLUE, onSelect)
        binding.sliderAlpha.initSlider(activity, SliderView.Mode.ALPHA, onSelect)

        // The text gets a "#" prefix before parsing, so typing 80FF0000 gives half-transparent
        // red, while partial entries like FF0 throw and are skipped.
        binding.hexInput.inputValue.doAfterTextChanged {
            try {
                onSelect(Color.parseColor("#${it.toString()}"))
            } catch (e: Exception) {
                // incomplete or invalid hex input is ignored
            }
        }

        // Reassigning the view model makes the binding re-read the new color; the observer follows
        // the lifecycle of the dialog holding this view, or else the activity's.
        activity.colorViewModel.colorLiveData.observe(findViewTreeLifecycleOwner() ?: activity) {
            binding.viewModel = activity.colorViewModel
        }

    }

}
