/*
 * Success step that reads the object the edit step stored in the shared Ref. If that object has an
 * asset path, it refreshes the object image; it sets the editable object only when the Ref holds a
 * value, so a null result leaves the current one in place.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import kotlin.jvm.internal.Ref

private class LayerEditorViewModelEditSceneObject2(
	private val changedObject: Ref.ObjectRef<SceneObject>,
	private val viewModel: LayerEditorViewModel
) : (String) -> Unit {
	override fun invoke(string: String) {
		changedObject.element?.assetPath?.let {
			viewModel.updateObjectImage(it)
		}
		if (changedObject.element != null) {
			viewModel._editableObject.value = changedObject.element
		}
	}
}
