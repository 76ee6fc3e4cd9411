/*
 * Predicate that is true only for EditorContentView instances, false for null or anything else.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

internal object RenderObjectsFilter36 : Function1<Any?, Boolean> {
    override fun invoke(item: Any?): Boolean {
        return item is EditorContentView
    }
}
