/*
 * Scene transform that replaces every layer whose id matches obj.id with obj as a whole; if no
 * layer matches, the layers stay unchanged.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

private class UpdateObjectDirectTransform(
    private val obj: SceneObject
) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        val updatedLayers = scene.layers.map {
            if (it.id == obj.id) obj else it
        }
        return scene.copy(layers = updatedLayers)
    }
}
