/*
 * Checks whether a scene layer is text and reports the answer through the callback. Only
 * calligraphy and font layers count. A missing id gives null types, so it reports false.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType

internal class IsTextLayerLookup(
    private val onResult: (Boolean) -> Unit,
    private val objectId: String,
) {
    operator fun invoke(scene: Scene) {
        val obj = scene.layers.find { it.id == objectId }
        onResult(obj?.objectType == SceneObjectType.CALLIGRAPHY || obj?.objectType == SceneObjectType.FONTS)
    }
}
