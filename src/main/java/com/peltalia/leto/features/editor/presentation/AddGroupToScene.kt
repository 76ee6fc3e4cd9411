/*
 * Returns a copy of the scene with one new group, made from the given title and layer ids, added
 * after the existing groups.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.LayerGroup
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class AddGroupToScene(private val title: String, private val layerIds: List<String>) : Function1<Scene, Scene> {
    override fun invoke(scene: Scene): Scene {
        val newGroup = LayerGroup(title = title, memberIds = layerIds)
        // A null group list starts out empty, so the first group is still added.
        val currentGroups = scene.groups?.toMutableList() ?: mutableListOf()
        currentGroups.add(newGroup)
        return scene.copy(groups = currentGroups)
    }
}
