package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class RedoRenderer(
    private val requestRender: (Scene) -> Unit,
    private val viewModel: EditorViewModel
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        // Renders the redone scene first, takes edits again, then refreshes the undo/redo state.
        requestRender(scene)
        viewModel.resetUndoRedoFlag()
        viewModel.notifyUndoRedoState()
    }
}
