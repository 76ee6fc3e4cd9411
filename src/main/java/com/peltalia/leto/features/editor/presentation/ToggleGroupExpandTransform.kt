/*
 * Scene transform that flips isExpanded on the group whose id matches groupId; a null group list
 * stays null and other groups are untouched.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

private class ToggleGroupExpandTransform(
    private val groupId: String
) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        return scene.copy(
            groups = scene.groups?.map { group ->
                if (group.id == groupId) group.copy(isExpanded = !group.isExpanded) else group
            }
        )
    }
}
