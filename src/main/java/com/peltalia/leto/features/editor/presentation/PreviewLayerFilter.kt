package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

/**
 * Returns true exactly for EditorContentView items, so other child types are filtered out.
 */
object PreviewLayerFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is EditorContentView
}
