/*
 * Swaps each scene layer for the incoming object with the same id, keeping layer order. Unmatched
 * layers stay, and objects with unknown ids are ignored.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

/**
 * Прямая замена слоёв по id, без переноса прежних эффектов.
 */
private class UpdateObjectsDirectAction(private val objects: List<SceneObject>) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        // With duplicate ids, the last object in the list wins.
        val updatesMap = objects.associateBy { it.id }
        return scene.copy(
            layers = scene.layers.map { layer -> updatesMap[layer.id] ?: layer }
        )
    }
}
