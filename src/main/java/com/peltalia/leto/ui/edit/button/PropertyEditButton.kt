/*
 * Base for buttons that cycle a view property: setOnClickListener first applies defaultType to the
 * view, then each click calls next.
 */
package com.peltalia.leto.ui.edit.button

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class PropertyEditButton(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRoundedButton(context, attrs, defStyleAttr) {

    protected abstract val defaultType: Type
    protected abstract val currentType: Type

    protected interface Type

    fun setOnClickListener(view: View) {
        // Needed before any click, since subclasses read the lateinit currentType in next.
        setType(view)
        binding.root.setOnClickListener {
            next(view)
        }
    }

    protected abstract fun setType(view: View, type: Type = defaultType)

    protected abstract fun next(view: View)
}
