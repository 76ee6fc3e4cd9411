/*
 * When the fragment is attached with a view, posts a DelayedRenderSceneRunnable for the scene on
 * the root canvas to run 50 ms later.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class SceneRenderCallback(
    private val fragment: EditorFragment
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        if (fragment.isAdded && fragment.view != null) {
            fragment.binding.rootCanvas.postDelayed(DelayedRenderSceneRunnable(fragment, scene), 50L)
        }
    }
}
