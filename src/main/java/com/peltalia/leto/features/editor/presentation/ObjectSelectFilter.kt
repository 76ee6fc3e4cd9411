/*
 * Predicate that accepts only EditorContentView instances; null and any other type return false.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

object ObjectSelectFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is EditorContentView
}
