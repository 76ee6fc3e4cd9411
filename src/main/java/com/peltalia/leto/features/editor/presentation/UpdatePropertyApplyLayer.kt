/*
 * Scene transform that passes the single updated object to scene.updateLayers and stores the
 * result as the scene's layers.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class UpdatePropertyApplyLayer(
    private val updated: SceneObject
) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        return scene.copy(layers = scene.updateLayers(updated))
    }
}
