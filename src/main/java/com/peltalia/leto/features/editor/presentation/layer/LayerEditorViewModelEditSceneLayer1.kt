/*
 * Success callback that ignores its string, refreshes the object image from the new layer's asset
 * path when there is one, and posts the layer, even null, as the editable object.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

private class LayerEditorViewModelEditSceneLayer1(
	private val newLayer: SceneObject?,
	private val viewModel: LayerEditorViewModel
) : (String) -> Unit {
	override fun invoke(string: String) {
		newLayer?.assetPath?.let {
			viewModel.updateObjectImage(it)
		}
		viewModel._editableObject.postValue(newLayer)
	}
}
