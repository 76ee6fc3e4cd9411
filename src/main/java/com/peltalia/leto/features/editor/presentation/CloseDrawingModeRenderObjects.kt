/*
 * Redraws the editor fragment's objects using the scene passed in. It holds only the fragment and
 * does nothing else.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class CloseDrawingModeRenderObjects(private val fragment: EditorFragment) :
  (Scene) -> Unit {
  override fun invoke(scene: Scene) {
    fragment.renderObjects(scene)
  }
}
