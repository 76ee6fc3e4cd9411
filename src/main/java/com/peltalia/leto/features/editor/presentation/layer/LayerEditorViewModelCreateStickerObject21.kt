/*
 * State reducer that sets isStickerCreated and keeps every other field.
 */
package com.peltalia.leto.features.editor.presentation.layer

private val createStickerObject21: (LayerEditorState) -> LayerEditorState = { layerState ->
	layerState.copy(isStickerCreated = true)
}
