package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

/**
 * True only for EditorContentView instances, the same test as the other filters.
 */
object Rotate3DModeFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is EditorContentView
}
