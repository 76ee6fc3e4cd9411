/*
 * A LinearLayout that wraps the inflated category button layout and pushes the name and selection
 * state into its data binding variables.
 */
package com.peltalia.leto.ui.main.category

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.databinding.ButtonCategoryBinding

class CategoryView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayout(context, attr, defStyle) {

    /**
     * Inflated without attaching, then added in init after any existing children are cleared.
     */
    val binding = ButtonCategoryBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        removeAllViews()
        addView(binding.root)
    }

    fun setIsSelected(isSelected: Boolean) {
        binding.isSelected = isSelected
    }

    fun setName(name: String) {
        binding.name = name
    }
}
