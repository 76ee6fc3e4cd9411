/*
 * Locks or unlocks a scene group by id, together with each of its member layers, and returns a new
 * scene. If no group has the given id, the scene comes back unchanged.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class LockGroupTransform(
    private val isLocked: Boolean,
    private val groupId: String
) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        val group = scene.groups?.find { it.id == groupId }
            ?: return scene
        val updatedGroups = scene.groups?.map {
            if (it.id == groupId) it.copy(isLocked = isLocked) else it
        }
        // Each step rebuilds the scene on the running layer list so that the updates add up.
        // Member ids with no matching layer are skipped.
        val updatedLayers = group.memberIds.fold(scene.layers) { layers, memberId ->
            layers.find { it.id == memberId }?.let { obj ->
                scene.copy(layers = layers).updateLayers(obj.copy(lock = isLocked))
            } ?: layers
        }
        return scene.copy(layers = updatedLayers, groups = updatedGroups)
    }
}
