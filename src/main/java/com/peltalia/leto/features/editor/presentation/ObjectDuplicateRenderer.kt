/*
 * Renders each scene it receives on the fragment immediately, the same way as
 * ObjectDeleteRenderer.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class ObjectDuplicateRenderer(
    private val fragment: EditorFragment
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        fragment.renderObjects(scene)
    }
}
