package com.peltalia.leto.features.editor.presentation.layer

/**
 * Resets only isScreenStateChanged; copy keeps every other field unchanged.
 */
internal object ScreenStateChangedState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState {
        return state.copy(
            isScreenStateChanged = false
        )
    }

}
