/*
 * Reducer that switches to the content screen with the picker open and raises
 * needToUpdateScreenState for the new screen.
 */
package com.peltalia.leto.features.editor.presentation.layer

object ShowEditPickerReducer : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        screenState = ScreenStateLayerEditor.VIEW_CONTENT,
        editState = EditStateLayerEditor.VIEW_PICKER,
        needToUpdateScreenState = true,
    )
}
