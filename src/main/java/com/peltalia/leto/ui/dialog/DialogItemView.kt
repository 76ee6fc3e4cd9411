/*
 * A row view for dialog buttons whose title is held in a data-binding variable of its inflated
 * layout.
 */
package com.peltalia.leto.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.peltalia.leto.databinding.ViewDialogItemBinding

class DialogItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached, so the layout's content becomes this
     * LinearLayout's children.
     */
    val binding: ViewDialogItemBinding = ViewDialogItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String?) {
        binding.setTitle(title)
    }

}
