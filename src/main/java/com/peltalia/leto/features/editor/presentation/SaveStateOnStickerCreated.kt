/*
 * Scene consumer that passes each received scene unchanged to the view model's
 * undoRedoManager.saveState.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

/** Сохраняет переданную сцену в undo/redo.
 */
internal class SaveStateOnStickerCreated(
    private val viewModel: EditorViewModel,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        viewModel.undoRedoManager.saveState(scene)
    }
}
