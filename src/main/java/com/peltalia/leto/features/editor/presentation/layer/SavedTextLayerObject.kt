/*
 * Maps the interactor's string result to the final text-layer object fixed at construction,
 * discarding the string itself.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class SavedTextLayerObject(
    private val finalObject: SceneObject,
) : (String) -> SceneObject {
    override fun invoke(ignored: String): SceneObject = finalObject
}
