/*
 * Edits a scene object for a given file path through the view model, then saves it to the project
 * and emits the result as an Optional. The object type comes from inputObject, or from info when
 * inputObject is null. Stickers, photos and drawings go through editStickerLayer, and backdrops go
 * through editBackdropLayer. The edited object is then written with projectEditInteractor under
 * initParams.projectId.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.graphics.Bitmap
import android.graphics.BlendMode
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.utils.debugConsole
import io.reactivex.SingleSource
import java.util.Optional

internal class EditSceneObjectAsync1(
    private val inputObject: SceneObject?,
    private val info: ContentPackageInfo?,
    private val viewModel: LayerEditorViewModel,
    private val bitmap: Bitmap,
    private val width: Double,
    private val colorMode: Pair<String, BlendMode>
) : (String) -> SingleSource<out Optional<SceneObject>> {

    override fun invoke(path: String): SingleSource<out Optional<SceneObject>> {
        var newSceneObject: SceneObject? = null
        debugConsole("AGFA editSceneObject, ${Thread.currentThread().name}")
        val objectType = inputObject?.objectType ?: info?.objectType
        // For any other type, or a null type, newSceneObject stays null and is still passed to
        // updateLayerInProject.
        when (objectType) {
            SceneObjectType.STICKERS, SceneObjectType.PHOTO, SceneObjectType.DRAWING -> {
                newSceneObject = viewModel.editStickerLayer(inputObject, bitmap, path, width, info, colorMode)
            }
            SceneObjectType.BACKDROP -> {
                newSceneObject = viewModel.editBackdropLayer(inputObject, path, info, colorMode)
            }
            else -> {}
        }
        // Backdrops are saved as the project background, and their result is mapped through
        // BackdropSceneObjectResult. Every other type emits the edited object itself.
        return if(objectType == SceneObjectType.BACKDROP) {
            viewModel.projectEditInteractor.updateBackgroundInProject(
                viewModel.initParams.projectId, newSceneObject).map { BackdropSceneObjectResult(newSceneObject).invoke(it) }
        } else {
            viewModel.projectEditInteractor.updateLayerInProject(
                viewModel.initParams.projectId, newSceneObject).map { Optional.ofNullable(newSceneObject) }
        }
    }
}
