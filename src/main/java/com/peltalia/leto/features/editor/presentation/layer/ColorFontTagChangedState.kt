package com.peltalia.leto.features.editor.presentation.layer

/**
 * Resets only isColorFontTagChanged; copy keeps every other field unchanged.
 */
internal object ColorFontTagChangedState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState {
        return state.copy(
            isColorFontTagChanged = false
        )
    }

}
