/*
 * LinearLayout that holds the ViewColorBinding layout. Its setters pass clear, picker, color and
 * selection state straight into the binding, and the layout does the rendering.
 */
package com.peltalia.leto.ui.edit.color

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.databinding.ViewColorBinding

class ColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding = ViewColorBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * The binding is inflated with attachToRoot false, so its root is added here after
     * removeAllViews, which leaves it as the only child.
     */
    init {
        removeAllViews()
        addView(binding.root)
    }

    fun setColor(color: Int?) {
        binding.setColor(color)
    }

    fun setIsClear(isClear: Boolean) {
        binding.setIsClear(isClear)
    }

    fun setIsPicker(isPicker: Boolean) {
        binding.setIsPicker(isPicker)
    }

    fun setIsSelected(isSelected: Boolean) {
        binding.setIsSelected(isSelected)
    }
}
