/*
 * Copies a scene object with its opacity set from the shared percent value, read at call time; for
 * example, 75 gives 0.75.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import kotlin.jvm.internal.Ref

internal class OpacityUpdate(private val currentOpacity: Ref.IntRef) :
    Function1<SceneObject, SceneObject> {
    override fun invoke(layer: SceneObject): SceneObject =
        layer.copy(opacity = currentOpacity.element / 100f)
}
