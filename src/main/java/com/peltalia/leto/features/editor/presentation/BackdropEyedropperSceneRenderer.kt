/*
 * Redraws the fragment's objects from a scene; BackdropEyedropperColorHandler passes it after
 * applying an eyedropper color.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class BackdropEyedropperSceneRenderer(private val fragment: EditorFragment) : (Scene) -> Unit {
    override fun invoke(scene: Scene) = fragment.renderObjects(scene)
}
