/*
 * Re-renders the editor fragment's objects with whatever scene it is handed, and holds no state
 * beyond the fragment.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

private class AlignSelectedLayerRenderObjects(private val fragment: EditorFragment) :
  (Scene) -> Unit {
  override fun invoke(scene: Scene) {
    fragment.renderObjects(scene)
  }
}
