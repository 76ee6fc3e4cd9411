/*
 * Maps a SceneObject to a copy whose blur is the shared slider value, read when invoked, so 12
 * becomes 12.0f.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import kotlin.jvm.internal.Ref

class ShadowBlurUpdate(
    private val progress: Ref.IntRef
) : Function1<SceneObject, SceneObject> {
    override fun invoke(sceneObject: SceneObject): SceneObject {
        return sceneObject.copy(blur = progress.element.toFloat())
    }
}
