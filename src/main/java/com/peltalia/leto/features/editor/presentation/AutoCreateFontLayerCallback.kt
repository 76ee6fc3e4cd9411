/*
 * Handles a scene result by posting an AutoCreateFontLayerRunnable on the root canvas to run 50 ms
 * later, but only while the fragment is attached and has a view.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class AutoCreateFontLayerCallback(
    private val fragment: EditorFragment,
    private val newObject: SceneObject
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        if (fragment.isAdded && fragment.view != null) {
            // The runnable repeats the attachment check, because the fragment can detach during
            // the 50 ms wait.
            fragment.binding.rootCanvas.postDelayed(
                AutoCreateFontLayerRunnable(fragment, scene, newObject),
                50L
            )
        }
    }
}
