/*
 * State reducer marking the sticker as created; other state fields stay unchanged.
 */
package com.peltalia.leto.features.editor.presentation.layer

private val createStickerObject51: (LayerEditorState) -> LayerEditorState = { layerState ->
	layerState.copy(isStickerCreated = true)
}
