/*
 * Scene callback that hands each scene it is invoked with, unchanged, to the editor fragment's
 * renderObjects.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class GroupVisibilityChangeSceneRenderer(
    private val fragment: EditorFragment,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        fragment.renderObjects(scene)
    }
}
