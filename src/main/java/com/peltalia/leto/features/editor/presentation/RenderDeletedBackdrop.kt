package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

/** После удаления фона передаёт итоговую сцену в [requestRender]. */
internal class RenderDeletedBackdrop(
    private val requestRender: (Scene) -> Unit,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        // Forwards the scene unchanged once the backdrop is gone.
        requestRender(scene)
    }
}
