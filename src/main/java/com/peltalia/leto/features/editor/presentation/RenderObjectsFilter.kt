package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

/**
 * Selects EditorContentView items; anything else, including null, is rejected.
 */
object RenderObjectsFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is EditorContentView
}
