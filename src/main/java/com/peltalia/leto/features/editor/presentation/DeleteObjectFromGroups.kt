package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

/** Удаляет [obj] из сцены, очищая его id из memberIds любых затронутых
 *  групп. Группы, оставшиеся с 0 участниками, удаляются целиком.
 */
internal class DeleteObjectFromGroups(
    private val obj: SceneObject,
) : (Scene) -> Scene {

    override fun invoke(scene: Scene): Scene {
        // A null group list stays null.
        val updatedGroups = scene.groups?.map { group ->
            if (obj.id in group.memberIds) {
                group.copy(memberIds = group.memberIds.filterNot { it == obj.id })
            } else {
                group
            }
        }?.filter { it.memberIds.isNotEmpty() }
        return scene.copy(
            layers = scene.deleteLayer(obj),
            groups = updatedGroups,
        )
    }
}
