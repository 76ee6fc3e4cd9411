/*
 * Pushes the given scene into the view model's undo/redo manager before a sticker is added.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class SaveStickerState(
    private val viewModel: EditorViewModel
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        viewModel.undoRedoManager.saveState(scene)
    }
}
