/*
 * Copies a scene object with its opacity taken from the shared slider value divided by 100, so 75
 * becomes 0.75f.
 */
package com.peltalia.leto.features.editor.presentation.inline

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import kotlin.jvm.internal.Ref

internal class InlineOpacityCommitCopy(private val lastValue: Ref.IntRef) : (SceneObject) -> SceneObject {

    override fun invoke(obj: SceneObject): SceneObject {
        return obj.copy(opacity = lastValue.element / 100f)
    }
}
