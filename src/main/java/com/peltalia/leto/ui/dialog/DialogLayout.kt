/*
 * A LinearLayout that hosts the dialog layout as its only direct child and sends other added views
 * into the items container.
 */
package com.peltalia.leto.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.peltalia.leto.databinding.LayoutDialogBinding

class DialogLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {

    val binding: LayoutDialogBinding = LayoutDialogBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        // Clears existing children so the dialog root is the sole direct child.
        removeAllViews()
        addView(binding.root)
    }

    // Children other than the dialog root are placed into the items container
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The index and params are not passed on, so redirected children are appended at the end
        // of items; if neither the child nor the root has an id, both are NO_ID and the child is
        // added here directly.
        if (child != null && child.id != binding.root.id) {
            binding.items.addView(child)
        } else {
            super.addView(child, index, params)
        }
    }
}
