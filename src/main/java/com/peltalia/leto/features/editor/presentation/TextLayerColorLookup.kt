/*
 * Finds a layer by id and reports it with its current text colour. If no layer matches, the
 * callback is never called. The colour may be null.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class TextLayerColorLookup(
    private val onResult: (SceneObject, Int?) -> Unit,
    private val objectId: String,
) {
    operator fun invoke(scene: Scene) {
        val layer = scene.layers.firstOrNull { it.id == objectId } ?: return
        val color = TextLayerRenderer.getCurrentTextColor(layer)
        onResult(layer, color)
    }
}
