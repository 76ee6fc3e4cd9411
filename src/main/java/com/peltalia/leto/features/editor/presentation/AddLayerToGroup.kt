/*
 * Moves a layer into a given group of a scene, then drops any other group left empty; null groups
 * stay null.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class AddLayerToGroup(
    private val groupId: String,
    private val layerId: String
) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        val updatedGroups = scene.groups?.map { group ->
            when {
                group.id == groupId && layerId !in group.memberIds ->
                    group.copy(memberIds = group.memberIds + layerId)
                // Any group already holding the layer loses it, the target included, so calling
                // this for a layer already in that group takes it out.
                layerId in group.memberIds ->
                    group.copy(memberIds = group.memberIds.filterNot { it == layerId })
                else -> group
            }
        }?.filterNot { it.memberIds.isEmpty() && it.id != groupId }

        return scene.copy(groups = updatedGroups)
    }
}
