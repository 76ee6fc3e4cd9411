package com.peltalia.leto.features.editor.presentation.layer

/**
 * Clears only the search request's loading flag, keeping all other state.
 */
internal object SearchRequestChangedState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        searchRequest = state.searchRequest.copy(isLoading = false),
    )
}
