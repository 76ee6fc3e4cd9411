/*
 * When a scene arrives, checks that the fragment still has a view. It then schedules a runnable on
 * the root canvas, 50 ms later, that renders the scene and runs the pending-export action.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

private class FinishInlineTextEditingHandler(
  private val fragment: EditorFragment,
  private val triggerExportIfPending: () -> Unit
) : (Scene) -> Unit {
  override fun invoke(scene: Scene) {
    // Nothing is scheduled when the fragment is detached or viewless, since the canvas is reached
    // through its binding.
    if (!fragment.isAdded || fragment.view == null) return
    fragment.binding.rootCanvas.postDelayed(
      FinishInlineTextEditingRunnable(
        fragment,
        scene,
        triggerExportIfPending
      ),
      50
    )
  }
}
