/*
 * Adds a sticker from a pack to the current project: it saves an undo snapshot of the canvas,
 * copies the sticker file into the project, adds a layer for it, then runs a project edit with the
 * render callback.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.fonts.domain.model.StickerItem

internal class AddStickerFromPack(
    private val stickerPack: StickerItem,
    private val stickerFileName: String,
    private val viewModel: EditorViewModel,
    private val requestRender: (Scene) -> Unit
) : () -> Unit {
    private fun addSticker() {
        // This source path inside the pack's content folder is also what CreateStickerObject reads
        // to measure the image.
        val stickerPath = "${stickerPack.rootContentFolder.absolutePath}/$stickerFileName"
        viewModel.execute(
            viewModel.projectEditInteractor.getProjectCanvas(viewModel.state.projectId),
            SaveStickerState(viewModel),
            IgnoreProjectCanvasError
        )
        viewModel.execute(
            viewModel.projectEditInteractor.copyProjectAsset(viewModel.state.projectId, stickerPath)
                .flatMap(CreateStickerObject(stickerPath, viewModel, stickerPack, stickerFileName)),
            EditStickerProject(viewModel, requestRender),
            IgnoreStickerAddError
        )
    }
    override fun invoke() = addSticker()
}
