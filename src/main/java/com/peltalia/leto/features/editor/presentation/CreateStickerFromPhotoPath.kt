/*
 * Builds a sticker layer and returns the interactor's single for updating that layer in the
 * current project. The asset name is the file name of the invoked path, while the height follows
 * the aspect ratio of the photo file. The width stays at the default SceneObject width.
 */
package com.peltalia.leto.features.editor.presentation

import android.graphics.BitmapFactory
import com.peltalia.leto.features.editor.domain.ProjectEditInteractor
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import io.reactivex.SingleSource
import java.io.File

/**
 * Добавляет в проект стикер с именем файла [path]; высота стикера
 * подбирается по пропорциям изображения из [photo].
 */
internal class CreateStickerFromPhotoPath(
    private val photo: File,
    private val viewModel: EditorViewModel,
) : (String) -> SingleSource<out String> {

    override fun invoke(path: String): SingleSource<out String> {
        val file = photo.absolutePath
        // decodeFile returns null when the photo cannot be read or decoded, which selects the
        // fallback height below.
        val bitmap = BitmapFactory.decodeFile(file ?: "")
        val obj = SceneObject()
        // With a default width of 400 and a 200x100 photo, the height is 400 / 200 * 100 = 200.
        val ratio = if (bitmap == null) obj.size.second else obj.size.first / bitmap.width * bitmap.height
        val interactor: ProjectEditInteractor = viewModel.projectEditInteractor
        // The asset name comes from path, not from photo.
        return interactor.updateLayerInProject(
            viewModel.state.projectId,
            obj.copy(
                objectType = SceneObjectType.STICKERS,
                assetPath = File(path).name,
                visible = true,
                size = Pair(obj.size.first, ratio)
            )
        )
    }
}
