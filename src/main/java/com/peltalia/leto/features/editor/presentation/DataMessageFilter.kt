/*
 * Predicate that accepts only EditorContentView instances, including subclasses; null and every
 * other object yield false.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

internal object DataMessageFilter : (Any?) -> Boolean {
    override fun invoke(view: Any?) = view is EditorContentView
}
