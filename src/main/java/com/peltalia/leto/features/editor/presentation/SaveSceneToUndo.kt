/*
 * Records each scene it receives in the view model's undo/redo history and returns nothing.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene

internal class SaveSceneToUndo(private val model: EditorViewModel) : Function1<Scene, Unit> {
    override fun invoke(scene: Scene) {
        model.undoRedoManager.saveState(scene)
    }
}
