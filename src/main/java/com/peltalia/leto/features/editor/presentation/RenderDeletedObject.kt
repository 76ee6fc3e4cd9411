package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

/** После удаления объекта передаёт итоговую сцену в [requestRender].
 */
internal class RenderDeletedObject(
    private val requestRender: (Scene) -> Unit,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        // Forwards the scene unchanged once the object is gone.
        requestRender(scene)
    }
}
