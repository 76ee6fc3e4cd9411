/*
 * Reducer that only raises needToUpdateToolAppearance and keeps every other state field as it was.
 */
package com.peltalia.leto.features.editor.presentation.layer

object UpdateToolAppearanceReducer : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        needToUpdateToolAppearance = true
    )
}
