/*
 * Scene transform that removes the group with id groupId; its layers are not touched.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

private class UngroupLayersTransform(
    private val groupId: String
) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        // An emptied list becomes null, as does a null list.
        val nextGroups = scene.groups
            ?.filterNot { it.id == groupId }
            .takeUnless { it.isNullOrEmpty() }

        return scene.copy(groups = nextGroups)
    }
}
