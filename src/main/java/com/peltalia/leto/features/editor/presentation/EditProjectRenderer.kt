/*
 * Each time a scene arrives, it is handled in two steps: the scene is first passed to
 * requestRender, and then notifyUndoRedoState is called on the view model.
 */
package com.peltalia.leto.features.editor.presentation

internal class EditProjectRenderer(
    private val requestRender: (com.peltalia.leto.features.editor.domain.models.project.scene.Scene) -> Unit,
    private val viewModel: EditorViewModel
) : (com.peltalia.leto.features.editor.domain.models.project.scene.Scene) -> Unit {
    override fun invoke(scene: com.peltalia.leto.features.editor.domain.models.project.scene.Scene) {
        requestRender(scene)
        viewModel.notifyUndoRedoState()
    }
}
