/*
 * Flips the lock flag of one object in a scene and returns the new scene.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

private class LockObjectTransform(
    private val obj: SceneObject
) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        // Uses the object's current copy from the layers, or the captured object if no layer has
        // its id.
        val current = scene.layers.find { it.id == obj.id } ?: obj
        return scene.copy(
            layers = scene.updateLayers(current.copy(lock = !current.lock))
        )
    }
}
