package com.peltalia.leto.features.editor.presentation.layer

/**
 * Turns off the color tools selection; all other state is kept.
 */
internal object ToolAppearanceAppliedState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        selectedColorTools = false,
    )
}
