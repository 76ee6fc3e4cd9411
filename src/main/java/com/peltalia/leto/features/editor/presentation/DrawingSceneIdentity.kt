/*
 * Scene transform that returns the scene unchanged, for edits that change nothing.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal object DrawingSceneIdentity : Function1<Scene, Scene> {
    override fun invoke(scene: Scene): Scene = scene
}
