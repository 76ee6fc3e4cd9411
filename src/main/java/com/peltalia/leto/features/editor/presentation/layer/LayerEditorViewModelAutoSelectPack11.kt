/*
 * State reducer that switches to content viewing with the picker shown and active, leaving every
 * other field as it was.
 */
package com.peltalia.leto.features.editor.presentation.layer

private val autoSelectPack11: (LayerEditorState) -> LayerEditorState = { layerState ->
	layerState.copy(screenState = ScreenStateLayerEditor.VIEW_CONTENT,
		editState = EditStateLayerEditor.VIEW_PICKER,
		isPickerActive = true
	)
}
