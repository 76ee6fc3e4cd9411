/*
 * Reducer that switches to the given screen and raises needToUpdateScreenState so the switch is
 * flagged.
 */
package com.peltalia.leto.features.editor.presentation.layer

class ShowScreenReducer(private val screen: ScreenStateLayerEditor) : (LayerEditorState) -> LayerEditorState {

    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        screenState = screen,
        needToUpdateScreenState = true
    )
}
