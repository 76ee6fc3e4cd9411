/*
 * Callable scene mapper that returns the given scene itself, unchanged.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

object BackdropSceneIdentity : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene = scene
}
