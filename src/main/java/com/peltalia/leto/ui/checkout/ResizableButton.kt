/*
 * Hosts a data-bound button layout and, after each layout pass of that layout, marks it as resized
 * when the soft keyboard appears open; text and the resized flag reach the layout only through
 * binding variables.
 */
package com.peltalia.leto.ui.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.peltalia.leto.databinding.ViewButtonResizableBinding
import com.google.android.material.internal.ViewUtils

class ResizableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    val binding : ViewButtonResizableBinding =
        ViewButtonResizableBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.isResized = isKeyboardOpen()
        }
    }

    // The keyboard counts as open when the window is more than 200dp taller than the screen it
    // resizes.
    private fun isKeyboardOpen(): Boolean {
        // Only the two checkout activities expose a root to measure; any other context gets a new
        // detached View, whose height and root height are both 0, so the keyboard always reads as
        // closed.
        val rootView = when (context) {
            is CheckoutActivity -> (context as CheckoutActivity).binding.root
            is RestoreOrCancelSubscriptionActivity -> (context as RestoreOrCancelSubscriptionActivity).binding.root
            else -> View(context)
        }
        return rootView.rootView.height - rootView.height > ViewUtils.dpToPx(context, 200)
    }

    fun setText(text: String) {
        binding.text = text
    }
}
