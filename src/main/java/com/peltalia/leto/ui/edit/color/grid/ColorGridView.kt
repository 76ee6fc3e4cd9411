/*
 * A single color swatch cell that shows its inflated binding layout as its only child and passes
 * the color and the selected flag to that binding to render.
 */
package com.peltalia.leto.ui.edit.color.grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.databinding.ViewColorGridBinding

class ColorGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: ViewColorGridBinding = ViewColorGridBinding.inflate(LayoutInflater.from(context), this, false)!!

    init {
        // Any children declared in XML are cleared first, so the binding root is the only child.
        removeAllViews()
        addView(binding.root)
    }

    fun setColor(color: Int?) {
        binding.setColor(color)
    }

    fun setIsSelected(isSelected: Boolean) {
        binding.setIsSelected(isSelected)
    }
}
