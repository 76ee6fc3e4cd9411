/*
 * Applies an edit to one layer of a scene and saves the edited layer to the project, using the
 * view model's current operation.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Holds a layer edit function and the view model whose state names the layer and project to
 * change.
 */
internal class LayerEffectTransform(
    private val transform: (SceneObject) -> SceneObject,
    private val model: CalligraphyEditorViewModel,
) : (Scene) -> SingleSource<*> {
    /**
     * model.state is read on each call, not at construction, so the current operation's ids are
     * used.
     */
    override fun invoke(scene: Scene): SingleSource<*> {
        // Uses the first layer whose id matches objectId. If none matches, emits the scene
        // unchanged through Single.just.
        return scene.layers
            .firstOrNull { it.id == model.state.operation.objectId }
            ?.let { layer ->
                transform(layer)
                    .let { newLayer ->
                        model.projectEditInteractor.updateLayerInProject(
                            model.state.operation.projectId,
                            newLayer,
                        )
                    }
            }
            ?: Single.just(scene)
    }
}
