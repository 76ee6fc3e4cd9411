package com.peltalia.leto.features.editor.presentation.layer

/**
 * Resets only isObjectLoaded; copy keeps every other field unchanged.
 */
internal object ObjectLoadedState : (LayerEditorState) -> LayerEditorState {
    override fun invoke(state: LayerEditorState): LayerEditorState {
        return state.copy(
            isObjectLoaded = false
        )
    }

}
