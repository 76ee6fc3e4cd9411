/*
 * Returns a copy of the editor state with the author dialog hidden.
 */
package com.peltalia.leto.features.editor.presentation

private object AuthorDialogHider : (EditorState) -> EditorState {
    override fun invoke(state: EditorState): EditorState {
        return state.copy(showAboutAuthorDialog = false)
    }
}
