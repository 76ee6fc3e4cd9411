/*
 * Redraws the fragment's objects from the scene passed to it.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class BackdropPickerSceneRenderer(private val fragment: EditorFragment) : (Scene) -> Unit {
    override fun invoke(scene: Scene) = fragment.renderObjects(scene)
}
