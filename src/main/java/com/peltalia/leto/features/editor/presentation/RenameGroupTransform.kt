/*
 * Sets a new title on the scene group with the given id.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

private class RenameGroupTransform(
    private val groupId: String,
    private val title: String
) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        // Null groups stay null, and with no match every group is left as it is.
        val updatedGroups = scene.groups?.map {
            if (it.id == groupId) it.copy(title = title) else it
        }
        return scene.copy(groups = updatedGroups)
    }
}
