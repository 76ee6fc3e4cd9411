/*
 * Reports a missing scene object by calling the callback with null, whatever the error.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class GetSceneObjectFailure(private val onResult: (SceneObject?) -> Unit) {
    operator fun invoke(error: Throwable) {
        onResult(null)
    }
}
