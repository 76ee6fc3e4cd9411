/*
 * Maps any string result to the scene object fixed at construction, so a save step emits that
 * object instead.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class ReplacedPhotoAssetObject(
    private val changedObject: SceneObject,
) : (String) -> SceneObject {
    override fun invoke(ignored: String): SceneObject = changedObject
}
