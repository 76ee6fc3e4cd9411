/*
 * Copies the state, setting withTagId on its search request to true and leaving everything else
 * unchanged.
 */
package com.peltalia.leto.features.editor.presentation.layer

internal object InitScreenStateCopier : (LayerEditorState) -> LayerEditorState {

    override fun invoke(state: LayerEditorState): LayerEditorState {
        return state.copy(
            searchRequest = state.searchRequest.copy(
                withTagId = true
            )
        )
    }
}
