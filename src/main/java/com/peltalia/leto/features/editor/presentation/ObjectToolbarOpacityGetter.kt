/*
 * Converts the object's fractional opacity to a truncated percentage, e.g. 0.756 gives 75.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal object ObjectToolbarOpacityGetter : (SceneObject) -> Int {
    override fun invoke(obj: SceneObject): Int = (obj.opacity * 100).toInt()
}
