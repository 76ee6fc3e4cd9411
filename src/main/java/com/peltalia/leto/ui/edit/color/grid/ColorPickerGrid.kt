/*
 * Holds the preset swatch grid and an alpha slider. initGrid fills the RecyclerView from the
 * grid_colors resource array and puts the slider in ALPHA mode, and both report picks through
 * onSelect.
 */
package com.peltalia.leto.ui.edit.color.grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.R
import com.peltalia.leto.databinding.ViewColorPickerGridBinding
import com.peltalia.leto.ui.edit.BaseEditActivity
import com.peltalia.leto.ui.edit.color.sliders.SliderView

class ColorPickerGrid @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewColorPickerGridBinding = ViewColorPickerGridBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        removeAllViews()
        addView(binding.root)
    }

    fun initGrid(activity: BaseEditActivity, onSelect: (Int?) -> Unit){
        // The adapter reads and observes the activity's current color to highlight the matching
        // swatch.
        binding.colors.adapter = GridColorAdapter(
            activity,
            context.resources.getIntArray(R.array.grid_colors).toList(),
            onSelect
        )

        binding.sliderAlpha.initSlider(activity, SliderView.Mode.ALPHA, onSelect)
    }
}
