/*
 * Posted by SceneRenderCallback; when run, renders the stored scene on the fragment if it is still
 * attached with a view.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

class DelayedRenderSceneRunnable(
    private val fragment: EditorFragment,
    private val scene: Scene
) : Runnable {
    override fun run() {
        if (fragment.isAdded && fragment.view != null) {
            fragment.renderObjects(scene)
        }
    }
}
