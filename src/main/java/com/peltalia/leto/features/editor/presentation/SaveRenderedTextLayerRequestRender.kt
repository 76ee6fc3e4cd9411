/*
 * Final success step of a save: passes the saved scene to the render callback, then has the view
 * model notify its undo/redo state.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class SaveRenderedTextLayerRequestRender(
    private val requestRender: (Scene) -> Unit,
    private val viewModel: EditorViewModel,
) : (Scene) -> Unit {
    override fun invoke(scene: Scene) {
        requestRender(scene)
        viewModel.notifyUndoRedoState()
    }
}
