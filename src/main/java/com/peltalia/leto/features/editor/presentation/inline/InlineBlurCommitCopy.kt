/*
 * Builds the committed blur transform. It reads the shared IntRef when invoked, not when
 * constructed, so it uses whatever value the slider last wrote.
 */
package com.peltalia.leto.features.editor.presentation.inline

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import kotlin.jvm.internal.Ref

internal class InlineBlurCommitCopy(
    private val lastValue: Ref.IntRef
) : (SceneObject) -> SceneObject {

    override fun invoke(obj: SceneObject): SceneObject {
        return obj.copy(blur = lastValue.element.toFloat())
    }
}
