/*
 * A rounded button with a colour-picker icon that opens a ColorPickDialog on each click and passes
 * the chosen colour, which may be null, to the given callback.
 */
package com.peltalia.leto.ui.edit.button

import android.content.Context
import android.util.AttributeSet
import com.peltalia.leto.R
import com.peltalia.leto.ui.edit.BaseEditActivity
import com.peltalia.leto.ui.edit.color.ColorPickDialog

class ColorPickerButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRoundedButton(context, attrs, defStyleAttr) {

    init {
        setIcon(R.drawable.ic_color_picker)
    }

    fun setOnClickListener(activity: BaseEditActivity, onSelect: (color: Int?) -> Unit) {
        binding.root.setOnClickListener {
            ColorPickDialog(activity, onSelect).show()
        }
    }

}
