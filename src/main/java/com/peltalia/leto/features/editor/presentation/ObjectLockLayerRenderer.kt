/*
 * Calls renderObjects with each received scene right away; its body matches the delete and
 * duplicate renderers.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class ObjectLockLayerRenderer(
    private val fragment: EditorFragment
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        fragment.renderObjects(scene)
    }
}
