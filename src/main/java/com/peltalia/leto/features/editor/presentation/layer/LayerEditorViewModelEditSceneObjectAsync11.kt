/*
 * Mapper that ignores the path and wraps the object from the shared Ref in an Optional, which is
 * empty when the edit step produced null.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import java.util.Optional
import kotlin.jvm.internal.Ref

private class LayerEditorViewModelEditSceneObjectAsync11(
	private val changedObject: Ref.ObjectRef<SceneObject>
) : (String) -> Optional<SceneObject> {
	override fun invoke(path: String): Optional<SceneObject> {
		return Optional.ofNullable(changedObject.element)
	}
}
