/*
 * Reducer that returns a copy of the state with effectSettingsReset set to true and every other
 * field unchanged.
 */
package com.peltalia.leto.features.editor.presentation.layer

private object LayerEditorViewModelResetStateLambda : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState {
        return state.copy(
            effectSettingsReset = true
        )
    }
}
