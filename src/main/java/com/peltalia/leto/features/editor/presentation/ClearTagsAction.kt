/*
 * Returns a copy of the editor state with an empty tag list.
 */
package com.peltalia.leto.features.editor.presentation

private object ClearTagsAction : (EditorState) -> EditorState {
    override fun invoke(state: EditorState) = state.copy(tags = emptyList())
}
