/*
 * Runs the fragment's direct crop for an object captured at construction, as a no-argument
 * callback.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class DirectCropForObjectAction(
    private val selectedObject: SceneObject?,
    private val fragment: EditorFragment
) : () -> Unit {
    override fun invoke() {
        // A null object makes this a no-op.
        selectedObject?.let(fragment::startDirectCropForObject)
    }
}
