/*
 * Cycles a TextView's horizontal alignment through centre, start and end, updating the button icon
 * to match; the type switching and click wiring come from PropertyEditButton.
 */
package com.peltalia.leto.ui.edit.button

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.peltalia.leto.R

class AlignmentButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PropertyEditButton(context, attrs, defStyleAttr) {

    /**
     * Order here is the cycle order used by next: CENTER, LEFT, RIGHT, then back to CENTER.
     */
    enum class Alignment(val gravity: Int, @DrawableRes val iconRes: Int) : Type {
        CENTER(Gravity.CENTER, R.drawable.ic_align_center),
        LEFT(Gravity.START, R.drawable.ic_align_left),
        RIGHT(Gravity.END, R.drawable.ic_align_right)
    }

    public override lateinit var currentType: Alignment

    override val defaultType: Alignment = Alignment.CENTER

    override fun setType(view: View, type: Type) {
        currentType = type as Alignment
        (view as TextView).gravity = currentType.gravity
        setIcon(currentType.iconRes)
    }

    override fun next(view: View) {
        val enums = Alignment.values()
        // Wraps with modulo, so from RIGHT (index 2) the next index is 3 % 3 = 0, which is CENTER.
        setType(view as TextView, enums[(enums.indexOf(currentType) + 1) % enums.size])
    }

}
