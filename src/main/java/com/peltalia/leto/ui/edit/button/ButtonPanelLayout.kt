/*
 * Hosts a row of buttons in an inflated panel: views added to it, such as XML children, are
 * redirected into binding.buttonPanel. Each gets a fixed item height, the first and last buttons
 * get narrower outer padding, and all but the last get a vertical separator foreground.
 */
package com.peltalia.leto.ui.edit.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.peltalia.leto.R
import com.peltalia.leto.databinding.LayoutButtonPanelBinding

class ButtonPanelLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding =
        LayoutButtonPanelBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        // Leaves the inflated root as the only direct child; addView passes it to super because
        // its id matches.
        removeAllViews()
        addView(binding.root)
    }

    /**
     * Only BaseRoundedButton children change: small padding on the first button's start and the
     * last button's end, normal padding elsewhere.
     */
    private fun changePadding(view: View, isFirst: Boolean, isLast: Boolean) {
        val paddingSmallPx = context.resources.getDimensionPixelOffset(R.dimen.button_layout_padding_end)
        val paddingPx =  context.resources.getDimensionPixelOffset(R.dimen.button_layout_padding)
        if (view is BaseRoundedButton) {
            view.let { button ->
                button.binding.buttonImage.let {
                    it.setPadding(
                        if (isFirst) paddingSmallPx else paddingPx,
                        it.paddingTop,
                        if (isLast) paddingSmallPx else paddingPx,
                        it.paddingBottom
                    )
                }
            }
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child == null || (child.id == binding.root.id)) {
            super.addView(child, index, params)
            return
        }
        binding.buttonPanel.let { panel ->
            if (panel.childCount != 0) {
                val lastView = panel[panel.childCount - 1]
                // Restores normal end padding on the old last button; its start stays small only
                // if it is the sole one (childCount 1).
                changePadding(lastView, panel.childCount == 1, false)  // clear previous padding
                lastView.foreground = ContextCompat.getDrawable(lastView.context, R.drawable.separator_vertical_end)
            }
            LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                child.context.resources.getDimensionPixelSize(R.dimen.button_layout_item_height)
            ).let { layout ->
                if (child is BaseRoundedButton) {
                    // For rounded buttons the height is set on the inner card, not the wrapper.
                    child.binding.buttonCard.layoutParams = layout
                } else {
                    child.layoutParams = layout
                }
            }
            changePadding(child, panel.childCount == 0, true)
            panel.addView(child)
        }

    }
}
