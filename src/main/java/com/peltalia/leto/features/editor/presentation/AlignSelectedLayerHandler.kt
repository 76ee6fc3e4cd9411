/*
 * Moves the selected object to a new position, replacing only the axes that are given, then saves
 * it through the view model and re-renders with the scene it passes back.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class AlignSelectedLayerHandler(
  private val horizontal: Double?, private val vertical: Double?,
  private val fragment: EditorFragment
) :
  (SceneObject?) -> Unit {
  override fun invoke(selected: SceneObject?) {
    selected ?: return
    val (oldH, oldV) = selected.position
    // A null axis keeps its old value: horizontal 0.5 and vertical null turn (0.1, 0.2) into (0.5,
    // 0.2).
    val newH = horizontal ?: oldH
    val newV = vertical ?: oldV
    val updated = selected.copy(position = newH to newV)
    fragment.viewModel.updateObject(updated, { scene: Scene ->
      fragment.renderObjects(scene)
    })
  }
}
