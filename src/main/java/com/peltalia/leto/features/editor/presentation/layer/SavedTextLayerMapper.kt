/*
 * Takes the path of a rendered text-layer image, resizes the layer to match the bitmap's
 * proportions, saves it to the project and emits the final object.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.graphics.Bitmap

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

import io.reactivex.SingleSource

import java.io.File

internal class SavedTextLayerMapper(
    private val updatedObject: SceneObject,
    private val bitmap: Bitmap,
    private val viewModel: LayerEditorViewModel,
) : (String) -> SingleSource<out SceneObject> {
    override fun invoke(assetPath: String): SingleSource<out SceneObject> {
        // Width is kept and height follows it, e.g. width 300 with a 600x200 bitmap gives 200 *
        // 300 / 600 = 100.
        val width = updatedObject.size.first
        // Keep the rendered bitmap's aspect ratio at the current width
        val height = bitmap.height * width / bitmap.width
        val assetFullName = File(assetPath).name
        val finalObject = updatedObject.copy(
            objectAssetFullName = assetFullName,
            size = width to height,
        )
        return viewModel.projectEditInteractor.updateLayerInProject(viewModel.initParams.projectId, finalObject)
            .map(SavedTextLayerObject(finalObject))
    }
}
