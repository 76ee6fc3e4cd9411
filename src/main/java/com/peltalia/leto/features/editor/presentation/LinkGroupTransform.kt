/*
 * Sets the linked flag on the group with this id and returns a new scene. Null groups stay null,
 * and an unknown id leaves the groups unchanged.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

/** Returns a new scene with the group's isLinked flag updated. */
internal class LinkGroupTransform(
  private val groupId: String,
  private val isLinked: Boolean,
) {
  operator fun invoke(scene: Scene): Scene {
    val updatedGroups =
      scene.groups?.map { group ->
        if (group.id == groupId) {
          group.copy(isLinked = isLinked)
        } else {
          group
        }
      }

    return scene.copy(groups = updatedGroups)
  }
}
