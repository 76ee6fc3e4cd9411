/*
 * Wraps requestRender so a scene from bitmap replacement is passed straight to it, unchanged.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

private class ReplaceBitmapRenderForwarder(
    private val requestRender: (Scene) -> Unit
) : (Scene) -> Unit {
    override fun invoke(renderScene: Scene) {
        requestRender(renderScene)
    }
}
