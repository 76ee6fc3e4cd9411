/*
 * No-op scene transform: the same scene instance comes straight back.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal object IdentityScene : (Scene) -> Scene {
    override fun invoke(scene: Scene) = scene
}
