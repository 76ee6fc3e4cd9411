package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

/** Модификатор сцены, который возвращает её без изменений. */
internal object IdentityScene : (Scene) -> Scene {
    /**
     * Returns the same scene instance, so editProject applies no change and still redraws.
     */
    override fun invoke(scene: Scene): Scene = scene
}
