/*
 * Scene transform that removes one group by id and, when asked, deletes its member layers. An
 * unknown group id returns the scene unchanged.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

/** Удаляет группу [groupId] из сцены. При [deleteContents] также удаляет все
 *  её слои; иначе они остаются в сцене.
 */
internal class DeleteGroupFromScene(
    private val deleteContents: Boolean,
    private val groupId: String,
) : (Scene) -> Scene {

    override fun invoke(scene: Scene): Scene {
        val group = scene.groups?.firstOrNull { it.id == groupId } ?: return scene
        val remainingGroups = scene.groups?.filterNot { it.id == groupId }.orEmpty()
        var result = if (deleteContents) {
            // Ids with no matching layer are skipped, and each lookup uses the accumulated scene.
            group.memberIds.fold(scene) { acc, id ->
                val layer = acc.layers.firstOrNull { it.id == id } ?: return@fold acc
                val updatedLayers = acc.deleteLayer(layer)
                acc.copy(layers = updatedLayers)
            }
        } else {
            scene
        }
        // When no groups remain, the list is stored as null rather than as an empty list.
        result = result.copy(groups = remainingGroups.ifEmpty { null })
        return result
    }
}
