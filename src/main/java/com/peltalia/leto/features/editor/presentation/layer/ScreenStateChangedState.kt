package com.peltalia.leto.features.editor.presentation.layer

/**
 * Resets only isObjectPositionChange; copy keeps every other field unchanged.
 */
internal object ScreenStateChangedState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState {
        return state.copy(
            isObjectPositionChange = false
        )
    }

}
