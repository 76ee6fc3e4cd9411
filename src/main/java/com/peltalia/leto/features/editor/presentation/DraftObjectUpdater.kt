/*
 * Saves a draft object as a layer in the current project, then swaps the update's result for the
 * draft object itself, so later steps receive that object.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

import io.reactivex.SingleSource

internal class DraftObjectUpdater(private val model: EditorViewModel) : Function1<SceneObject, SingleSource<out SceneObject>> {
    override fun invoke(draftObj: SceneObject): SingleSource<out SceneObject> {
        return model.projectEditInteractor.updateLayerInProject(model.state.projectId, draftObj)
            .map(DraftObjectProvider(draftObj))
    }
}
