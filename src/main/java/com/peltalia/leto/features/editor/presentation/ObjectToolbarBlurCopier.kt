/*
 * Returns a copy of the object whose blur is the given integer as a Float, e.g. 7 to 7.0.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal object ObjectToolbarBlurCopier : (SceneObject, Int) -> SceneObject {
    override fun invoke(obj: SceneObject, value: Int): SceneObject = obj.copy(blur = value.toFloat())
}
