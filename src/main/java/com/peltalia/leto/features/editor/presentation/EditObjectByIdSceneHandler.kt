/*
 * Given a found scene, looks up the layer whose id equals objectId and asks the view model to edit
 * that layer using frameSize.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.Point

internal class EditObjectByIdSceneHandler(
    private val objectId: String?,
    private val viewModel: EditorViewModel,
    private val frameSize: Point
) : (com.peltalia.leto.features.editor.domain.models.project.scene.Scene) -> Unit {
    override fun invoke(foundScene: com.peltalia.leto.features.editor.domain.models.project.scene.Scene) {
        val obj = foundScene.layers.find { it.id == objectId }
        // Editing proceeds only when objectId is non-null and a layer was found; in every other
        // case the call does nothing.
        if (objectId != null && obj != null) viewModel.editObject(obj, frameSize)
    }
}
