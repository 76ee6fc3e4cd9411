/*
 * State reducer that clears the tag list and leaves every other field unchanged.
 */
package com.peltalia.leto.features.editor.presentation.layer

internal object EmptyTagsState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState = state.copy(
        tags = emptyList(),
    )
}
