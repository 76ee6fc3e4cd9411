/*
 * When run, renders the scene's objects, then its text layers without images, then calls
 * maybeAutoCreateFontLayer, if the fragment is attached and the canvas view is non-null.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

class ViewCreatedRenderRunnable(
    private val fragment: EditorFragment,
    private val canvasView: android.view.View?,
    private val scene: Scene
) : Runnable {
    override fun run() {
        // canvasView is the view captured at construction, not a fresh read of the fragment's
        // current view.
        if (fragment.isAdded && canvasView != null) {
            fragment.renderObjects(scene)
            fragment.renderTextLayersWithoutImage(scene)
            fragment.maybeAutoCreateFontLayer()
        }
    }
}
