/*
 * Maps an editor content view to the scene object it shows, read from its `object` property. The
 * name needs backticks because object is a Kotlin keyword.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.presentation.views.EditorContentView

internal object OtherLayersObjectSelector : (EditorContentView) -> SceneObject {
  override fun invoke(view: EditorContentView): SceneObject = view.`object`
}
