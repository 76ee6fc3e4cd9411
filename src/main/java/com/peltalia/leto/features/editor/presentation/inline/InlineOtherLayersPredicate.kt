/*
 * Matches content views whose object id differs from the id being edited, which selects every
 * other layer.
 */
package com.peltalia.leto.features.editor.presentation.inline

import com.peltalia.leto.features.editor.presentation.views.EditorContentView

internal class InlineOtherLayersPredicate(private val editingId: String) : (EditorContentView) -> Boolean {

    override fun invoke(view: EditorContentView): Boolean {
        return view.`object`.id != editingId
    }
}
