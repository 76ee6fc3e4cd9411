/*
 * Maps any string result to the same fixed scene object and ignores the string.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class DraftObjectProvider(private val draftObj: SceneObject) : Function1<String, SceneObject> {
    override fun invoke(ignored: String): SceneObject = draftObj
}
