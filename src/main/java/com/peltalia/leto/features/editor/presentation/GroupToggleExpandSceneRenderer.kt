/*
 * Scene callback that passes each received scene directly, without changes, to the editor
 * fragment's renderObjects method.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class GroupToggleExpandSceneRenderer(
    private val fragment: EditorFragment,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        fragment.renderObjects(scene)
    }
}
