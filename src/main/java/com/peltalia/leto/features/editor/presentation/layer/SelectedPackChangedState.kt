package com.peltalia.leto.features.editor.presentation.layer

/**
 * Clears only the selected pack's loading flag, keeping all other state.
 */
internal object SelectedPackChangedState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        selectedPack = state.selectedPack.copy(isLoading = false),
    )
}
