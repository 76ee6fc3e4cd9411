/*
 * Stateless scene transform that returns the result of the scene's own deleteBackdrop.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

/** Удаляет фон сцены. */
internal object DeleteBackdropScene : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene = scene.deleteBackdrop()
}
