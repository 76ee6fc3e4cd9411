/*
 * Scene callback that ignores the scene and only runs onComplete.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class UpdatePropertyComplete(
    private val onComplete: () -> Unit
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) = onComplete()
}
