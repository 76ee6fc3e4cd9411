package com.peltalia.leto.features.editor.presentation.layer

/**
 * Clears only isSelectedPackChanged, keeping all other state.
 */
internal object SelectedPackChangedState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        isSelectedPackChanged = false,
    )
}
