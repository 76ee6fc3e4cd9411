/*
 * Keeps only layers other than the given object that are visible and unlocked. Layers are matched
 * by id, so a copy of the object is excluded too.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class OtherLayersFilter(private val obj: SceneObject) :
  (SceneObject) -> Boolean {
  override fun invoke(layer: SceneObject): Boolean {
    return layer.id != obj.id && layer.visible && !layer.lock
  }
}
