/*
 * A scene callback that ignores the scene, for calls needing no follow-up.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal object NoOpSceneCallback : (Scene) -> Unit {
    override fun invoke(scene: Scene) = Unit
}
