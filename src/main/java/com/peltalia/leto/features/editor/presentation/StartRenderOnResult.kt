/*
 * Scene callback that forwards each scene unchanged to the wrapped onResult function.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

private class StartRenderOnResult(
    private val onResult: (Scene) -> Unit
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) = onResult(scene)
}
