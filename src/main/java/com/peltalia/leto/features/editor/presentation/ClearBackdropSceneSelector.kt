/*
 * Returns the scene it receives unchanged, acting as an identity selector over Scene.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal object ClearBackdropSceneSelector : (Scene) -> Scene {
    override fun invoke(scene: Scene) = scene
}
