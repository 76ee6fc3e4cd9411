/*
 * Redraws the fragment's objects from the scene it is given; BackdropColorSelectHandler uses it
 * after applying a palette color to the backdrop.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class BackdropColorSceneRenderer(private val fragment: EditorFragment) : (Scene) -> Unit {
    override fun invoke(scene: Scene) = fragment.renderObjects(scene)
}
