/*
 * Reads the object's blur as an Int, truncating toward zero, so 7.9 gives 7.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal object ObjectToolbarBlurGetter : (SceneObject) -> Int {
    override fun invoke(obj: SceneObject): Int = obj.blur.toInt()
}
