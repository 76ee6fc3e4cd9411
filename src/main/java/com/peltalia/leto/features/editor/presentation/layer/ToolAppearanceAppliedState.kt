package com.peltalia.leto.features.editor.presentation.layer

/**
 * Resets only isToolAppearanceChanged; all other state is kept.
 */
internal object ToolAppearanceAppliedState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        isToolAppearanceChanged = false,
    )
}
