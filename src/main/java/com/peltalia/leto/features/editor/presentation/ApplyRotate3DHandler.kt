/*
 * Sets the selected object's X and Y rotation to fixed values and sends the copy straight to the
 * view model. The callback does nothing, so no re-render follows from this call.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class ApplyRotate3DHandler(
  private val rotationX: Float, private val rotationY: Float,
  private val fragment: EditorFragment
) :
  (SceneObject?) -> Unit {
  override fun invoke(selected: SceneObject?) {
    // With no selection, nothing is sent.
    selected ?: return
    val updated = selected.copy(rotationX = rotationX, rotationY = rotationY)
    fragment.viewModel.updateObjectDirect(
      updated,
      ApplyRotate3DNoOp,
      false
    )
  }
}
