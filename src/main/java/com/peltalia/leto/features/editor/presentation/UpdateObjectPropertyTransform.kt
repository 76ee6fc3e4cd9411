/*
 * Scene callback that maps the layer with objectId through transform and submits it via
 * model.editProject, with onComplete wrapped as the completion.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

private class UpdateObjectPropertyTransform(
    private val transform: (SceneObject) -> SceneObject,
    private val model: EditorViewModel,
    private val objectId: String,
    private val onComplete: () -> Unit
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        // A missing layer ends here, so editProject and onComplete are not called.
        val target = scene.layers.find { it.id == objectId } ?: return
        val updated = transform(target)
        model.editProject(
            UpdatePropertyApplyLayer(updated),
            UpdatePropertyComplete(onComplete)
        )
    }
}
