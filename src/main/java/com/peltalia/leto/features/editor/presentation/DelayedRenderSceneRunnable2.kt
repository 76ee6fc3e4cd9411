/*
 * Posted by SceneRenderCallback2; renders the stored scene when run, but only while the fragment
 * is attached and has a view.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

class DelayedRenderSceneRunnable2(
    private val fragment: EditorFragment,
    private val scene: Scene
) : Runnable {
    override fun run() {
        if (fragment.isAdded && fragment.view != null) {
            fragment.renderObjects(scene)
        }
    }
}
