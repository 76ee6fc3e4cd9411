/*
 * Scene callback that passes whatever scene it gets, unchanged, straight to the fragment's
 * renderObjects.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class CutBackResultRenderer(
    private val fragment: EditorFragment,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        fragment.renderObjects(scene)
    }
}
