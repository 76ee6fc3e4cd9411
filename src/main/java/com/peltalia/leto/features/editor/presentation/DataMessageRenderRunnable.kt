/*
 * Runnable that holds one scene captured at construction and renders it through the fragment when
 * run.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class DataMessageRenderRunnable(
    private val fragment: EditorFragment,
    private val scene: Scene,
) : Runnable {
    override fun run() {
        // The task may run after the fragment is detached or its view destroyed, so rendering is
        // skipped then.
        if (fragment.isAdded && fragment.view != null) {
            fragment.renderObjects(scene)
        }
    }
}
