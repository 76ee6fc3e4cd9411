/*
 * Turns EditorFragment.finishInlineTextEditing into a no-argument function that forwards each
 * call.
 */
package com.peltalia.leto.features.editor.presentation

class FinishInlineTextEditingCallback(
    private val fragment: EditorFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.finishInlineTextEditing()
    }
}
