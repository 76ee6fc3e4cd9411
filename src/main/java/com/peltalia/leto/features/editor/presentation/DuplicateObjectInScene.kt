package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import java.util.UUID

/** Дублирует [obj]: копия с новым UUID в качестве `id` передаётся в
 *  [com.peltalia.leto.features.editor.domain.models.project.scene.Scene.updateLayers].
 */
internal class DuplicateObjectInScene(
    private val obj: SceneObject,
) : (Scene) -> Scene {
    /**
     * Only the id changes. Every other field, position included, is copied from obj.
     */
    override fun invoke(scene: Scene): Scene =
        scene.copy(layers = scene.updateLayers(obj.copy(id = UUID.randomUUID().toString())))
}
