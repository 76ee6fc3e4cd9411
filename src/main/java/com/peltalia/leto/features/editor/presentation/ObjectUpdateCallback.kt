/*
 * After an object update, passes the new scene to the overlay menu unless a gesture is in
 * progress, then syncs linked group views for the object's id.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class ObjectUpdateCallback(
    private val fragment: EditorFragment,
    private val obj: SceneObject
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        if (!fragment.viewModel.isGestureInProgress()) {
            fragment.overlayMenu.setCurrentScene(scene)
        }

        // Runs whether or not a gesture is in progress.
        fragment.syncLinkedGroupViewsOnCanvas(obj.id, scene)
    }
}
