/*
 * Draws a horizontal divider under each visible RecyclerView child except the last, using a
 * drawable from the design resources. The line is inset by the list's start and end padding plus
 * the two extra paddings. It is dividerSize pixels tall and starts at the child's bottom edge.
 */
package com.yandex.pay.core.widgets.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.core.design.R
import com.yandex.pay.core.design.extensions.getCompatDrawable

/**
 * Object to set/control BoxItem divider
 */
public class BoxItemDividerDecoration(
    context: Context,
    private val dividerLeftPadding: Int,
    private val dividerRightPadding: Int,
    private val dividerSize: Int = 2,
) : RecyclerView.ItemDecoration() {

    /**
     * Construction throws if the drawable cannot be resolved.
     */
    private val divider: Drawable = requireNotNull(
        context.getCompatDrawable(
            R.drawable.ypay_bg_line_divider_decorator,
        ),
    )

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // One fewer than the child count: with three children, dividers go under children 0 and 1
        // only.
        val count = parent.childCount - 1
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            this.divider.setBounds(
                parent.paddingStart + dividerLeftPadding,
                top,
                parent.width - parent.paddingEnd - dividerRightPadding,
                top + dividerSize,
            )
            this.divider.draw(c)
        }
    }
}
