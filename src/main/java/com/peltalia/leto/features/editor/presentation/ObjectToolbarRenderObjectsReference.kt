/*
 * Forwards a scene to the fragment's renderObjects through a receiver held as Any.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class ObjectToolbarRenderObjectsReference(
    private val receiver: Any
) : (Scene) -> Unit {
    /**
     * The cast throws if the receiver is not an EditorFragment.
     */
    override fun invoke(scene: Scene) {
        (receiver as EditorFragment).renderObjects(scene)
    }

}
