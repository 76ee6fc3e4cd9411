/*
 * Scene callback that ignores the scene it receives and only runs the onComplete action it was
 * given.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class ForceUpdateAbsolutePositionsCallback(
    private val onComplete: () -> Unit,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        onComplete()
    }
}
