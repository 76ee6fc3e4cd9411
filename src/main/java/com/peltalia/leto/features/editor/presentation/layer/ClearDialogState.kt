package com.peltalia.leto.features.editor.presentation.layer

/**
 * Resets only isDialogShown; copy keeps every other field unchanged.
 */
internal object ClearDialogState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState {
        return state.copy(
            isDialogShown = false
        )
    }

}
