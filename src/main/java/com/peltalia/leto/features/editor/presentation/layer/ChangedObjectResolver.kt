/*
 * Resolves any id to the one object given at construction; the id argument is ignored.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

class ChangedObjectResolver(private val changedObject: SceneObject) : (String) -> SceneObject? {
    override fun invoke(_id: String): SceneObject = changedObject
}
