/*
 * Posts the show action 150 ms after the view attaches to a window. The listener removes itself
 * first, so it fires once.
 */
package com.peltalia.leto.features.editor.presentation.inline

import android.view.View

class InlineStartEditingAttachListener(
    private val showAction: Runnable
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        v.postDelayed(showAction, 150)
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
