/*
 * Schedules a DelayedRenderSceneRunnable2 on the root canvas 50 ms after a scene arrives, provided
 * the fragment is attached and has a view.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class SceneRenderCallback2(
    private val fragment: EditorFragment
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        if (fragment.isAdded && fragment.view != null) {
            fragment.binding.rootCanvas.postDelayed(
                DelayedRenderSceneRunnable2(fragment, scene),
                50L
            )
        }
    }
}
