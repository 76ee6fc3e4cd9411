/*
 * Render callback that passes each scene it receives straight to the injected requestRender
 * function.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

private class LockObjectRenderer(
    private val requestRender: (Scene) -> Unit
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        requestRender(scene)
    }
}
