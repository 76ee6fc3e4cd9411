/*
 * Runs once the rendered text bitmap is uploaded: builds the final layer from the stored file name
 * and the bitmap's proportions, then loads, updates, saves and reloads the project canvas as one
 * Single.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.Bitmap

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

import io.reactivex.Single
import io.reactivex.SingleSource

import java.io.File

internal class SaveRenderedTextLayerUpload(
    private val updatedObj: SceneObject,
    private val bitmap: Bitmap,
    private val viewModel: EditorViewModel,
) : (String) -> SingleSource<out Scene> {
    override fun invoke(assetPath: String): Single<Scene> {
        val newWidth = updatedObj.size.first
        // Width is kept and height follows the bitmap's aspect ratio, e.g. width 300 with a
        // 600x400 bitmap gives 300 * 400 / 600 = 200.
        val newHeight = newWidth * bitmap.height / bitmap.width
        val fileName = File(assetPath).name

        val finalObj = updatedObj.copy(
            assetPath = fileName,
            size = newWidth to newHeight
        )

        return viewModel.projectEditInteractor.getProjectCanvas(viewModel.state.projectId)
            .map { scene -> SaveRenderedTextLayerUpdateScene(viewModel, finalObj).invoke(scene) }
            .flatMap(SaveRenderedTextLayerSaveCanvas(viewModel))
            .flatMap(SaveRenderedTextLayerLoadCanvas(viewModel))
    }
}
