package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class UndoRenderCallback(
    private val requestRender: (Scene) -> Unit,
    private val model: EditorViewModel
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        // The scene is rendered, edits are taken again, then undo/redo state is refreshed.
        requestRender(scene)
        model.resetUndoRedoFlag()
        model.notifyUndoRedoState()
    }
}
