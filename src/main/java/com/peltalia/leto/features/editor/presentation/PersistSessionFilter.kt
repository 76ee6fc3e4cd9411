package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

/**
 * Keeps an item only when it is an EditorContentView; null yields false.
 */
object PersistSessionFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is EditorContentView
}
