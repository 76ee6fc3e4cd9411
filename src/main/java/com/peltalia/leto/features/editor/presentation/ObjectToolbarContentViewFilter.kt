/*
 * Predicate accepting only EditorContentView instances, so filtering mixed children keeps just the
 * content views.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

internal object ObjectToolbarContentViewFilter : Function1<Any?, Boolean> {
    override fun invoke(child: Any?): Boolean {
        return child is EditorContentView
    }
}
