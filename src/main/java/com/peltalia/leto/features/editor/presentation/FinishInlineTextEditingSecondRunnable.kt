/*
 * Runs later to render the captured scene and then call the export action. The fragment is checked
 * again at run time, because it may have gone away after scheduling.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

class FinishInlineTextEditingSecondRunnable(
  private val fragment: EditorFragment,
  private val scene: Scene,
  private val triggerExportIfPending: () -> Unit
) : Runnable {
  override fun run() {
    if (fragment.isAdded && fragment.view != null) {
      fragment.renderObjects(scene)
      triggerExportIfPending()
    }
  }
}
