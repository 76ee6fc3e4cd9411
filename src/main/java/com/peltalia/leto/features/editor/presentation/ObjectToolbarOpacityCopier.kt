/*
 * Returns a copy of the object with opacity set from a percentage, e.g. 75 gives 0.75.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal object ObjectToolbarOpacityCopier : (SceneObject, Int) -> SceneObject {
    override fun invoke(obj: SceneObject, value: Int): SceneObject = obj.copy(opacity = value / 100f)
}
