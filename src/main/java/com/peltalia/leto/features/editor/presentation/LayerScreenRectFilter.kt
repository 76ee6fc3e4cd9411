/*
 * Predicate that is true only for EditorContentView instances or subclasses; null and other
 * objects give false.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

internal object LayerScreenRectFilter : (Any?) -> Boolean {
    override fun invoke(view: Any?) = view is EditorContentView
}
