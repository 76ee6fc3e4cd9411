/*
 * Scene callback that forwards each incoming scene, unchanged, to renderObjects on the editor
 * fragment it holds.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class GroupLockChangeSceneRenderer(
    private val fragment: EditorFragment,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        fragment.renderObjects(scene)
    }
}
