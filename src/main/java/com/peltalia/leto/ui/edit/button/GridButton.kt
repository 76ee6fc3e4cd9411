/*
 * Toggles a RecyclerView's grid between two and three columns and shows a matching icon; the view
 * must use a GridLayoutManager, since setType casts to it.
 */
package com.peltalia.leto.ui.edit.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalia.leto.R

class GridButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PropertyEditButton(context, attrs, defStyleAttr) {

    enum class Grid(val spanCnt: Int, @DrawableRes val iconRes: Int) : Type {
        TWO(2, R.drawable.ic_grid_2),
        THREE(3, R.drawable.ic_grid_3)
    }

    override lateinit var currentType: Grid

    /**
     * Default is three columns; next alternates THREE to TWO and back, as (index + 1) % 2 wraps.
     */
    override val defaultType = Grid.THREE

    override fun setType(view: View, type: Type) {
        currentType = type as Grid
        (view as RecyclerView).let {
            (it.layoutManager as GridLayoutManager).spanCount = currentType.spanCnt
        }
        setIcon(currentType.iconRes)
    }

    override fun next(view: View) {
        val enums = Grid.values()
        setType(view, enums[(enums.indexOf(currentType) + 1) % enums.size])
    }
}
