/*
 * Renders a scene's objects on the fragment, but only while the fragment is still added and has a
 * view.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

class RenderObjectsRunnable(
    private val fragment: EditorFragment,
    private val scene: Scene
) : Runnable {
    override fun run() {
        // Both checks are needed because the fragment's view can be gone even while the fragment
        // is added.
        if (fragment.isAdded && fragment.view != null) {
            fragment.renderObjects(scene)
        }
    }
}
