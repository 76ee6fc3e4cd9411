/*
 * Scene callback that forwards every scene it is invoked with, unmodified, to the held editor
 * fragment's renderObjects method.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class UpdateObjectsSceneRenderer2(
    private val fragment: EditorFragment,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        fragment.renderObjects(scene)
    }
}
