package com.peltalia.leto.features.editor.presentation.layer

/**
 * Clears only isSearchRequestChanged, keeping all other state.
 */
internal object SearchRequestChangedState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        isSearchRequestChanged = false,
    )
}
