package com.peltalia.leto.features.editor.presentation.layer

/**
 * Resets only themePanelFirstBuild; copy keeps every other field unchanged.
 */
internal object ColorFontTagChangedState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState {
        return state.copy(
            themePanelFirstBuild = false
        )
    }

}
