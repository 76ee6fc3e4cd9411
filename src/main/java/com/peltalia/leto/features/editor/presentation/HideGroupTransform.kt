/*
 * Shows or hides one group: it marks the group's hidden flag and sets the visible flag of each
 * member layer. If the scene has no groups or no group with this id, the scene is returned
 * unchanged.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

/** Sets visibility for all layers in the group and updates the group's hidden flag */
internal class HideGroupTransform(
  private val isVisible: Boolean,
  private val groupId: String,
) {
  operator fun invoke(scene: Scene): Scene {
    val group = scene.groups?.find { it.id == groupId } ?: return scene

    val updatedGroups =
      scene.groups?.map { g ->
        if (g.id == groupId) g.copy(isHidden = !isVisible) else g
      }

    // Each step passes a scene carrying the layers changed so far, so each member builds on the
    // previous ones. Ids with no matching layer are skipped.
    val updatedLayers =
      group.memberIds.fold(scene.layers) { layers, layerId ->
        val layer = layers.find { it.id == layerId } ?: return@fold layers
        scene.copy(layers = layers).updateLayers(layer.copy(visible = isVisible))
      }

    return scene.copy(layers = updatedLayers, groups = updatedGroups)
  }
}
