package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class OtherLayersFilter(private val obj: SceneObject) :
  (SceneObject) -> Boolean {
  override fun invoke(p1: SceneObject): Boolean {
    // Excludes the object itself by id, and any hidden or locked objects.
    return p1.id != obj.id && p1.visible && !p1.lock
  }
}
