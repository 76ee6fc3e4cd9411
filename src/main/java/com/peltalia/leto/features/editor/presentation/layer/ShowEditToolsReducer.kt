/*
 * Reducer that sets only the edit state to tools; the screen state is left unchanged.
 */
package com.peltalia.leto.features.editor.presentation.layer

object ShowEditToolsReducer : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        editState = EditStateLayerEditor.VIEW_TOOLS,
    )
}
