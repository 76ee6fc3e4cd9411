/*
 * State reducer that returns a copy of the editor state whose content items are replaced by the
 * loaded list.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent

private class RequestContentStateUpdater(
    private val result: List<BaseContent>
) : (EditorState) -> EditorState {
    override fun invoke(state: EditorState): EditorState {
        return state.copy(contentItems = result)
    }
}
