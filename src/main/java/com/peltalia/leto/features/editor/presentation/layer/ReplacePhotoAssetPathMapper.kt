/*
 * Turns the path of a freshly copied photo file into an updated scene object and saves it to the
 * project through the view model's edit interactor.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.utils.debugConsole

import io.reactivex.SingleSource

import java.io.File

internal class ReplacePhotoAssetPathMapper(
    private val currentObject: SceneObject,
    private val viewModel: LayerEditorViewModel,
) : (String) -> SingleSource<out SceneObject> {
    override fun invoke(copiedPath: String): SingleSource<out SceneObject> {
        // Only the file name is kept, so both the asset name and the data path refer to the copied
        // file by name, e.g. a path ending in dir/photo.jpg yields photo.jpg.
        val copiedAsset = File(copiedPath).name
        debugConsole("LAYER_REPLACE_ASSET copied objectId=${currentObject.id} copied=$copiedAsset")
        val changedObject = currentObject.copy(
            objectAssetFullName = copiedAsset,
            dataPath = copiedAsset,
            position = currentObject.position,
            size = currentObject.size,
            absolutePosition = currentObject.absolutePosition,
        )
        // The interactor's String result is discarded, and ReplacedPhotoAssetObject maps it to the
        // changed object so later steps receive the saved layer.
        return viewModel.projectEditInteractor.updateLayerInProject(viewModel.initParams.projectId, changedObject)
            .map(ReplacedPhotoAssetObject(changedObject))
    }
}
