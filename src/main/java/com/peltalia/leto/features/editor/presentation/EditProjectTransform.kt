/*
 * Wraps a scene-editing callback so that the new scene is produced by callback from the current
 * one. When shouldSaveUndo is set, the current scene is first saved to the undo/redo manager.
 * Afterwards, each new layer is checked against the layer with the same id in the old scene
 * through debugCheckEffectLoss, and then the new scene is returned.
 */
package com.peltalia.leto.features.editor.presentation

internal class EditProjectTransform(
    private val shouldSaveUndo: Boolean,
    private val viewModel: EditorViewModel,
    private val callback: (com.peltalia.leto.features.editor.domain.models.project.scene.Scene) -> com.peltalia.leto.features.editor.domain.models.project.scene.Scene
) : (com.peltalia.leto.features.editor.domain.models.project.scene.Scene) -> com.peltalia.leto.features.editor.domain.models.project.scene.Scene {
    override fun invoke(scene: com.peltalia.leto.features.editor.domain.models.project.scene.Scene): com.peltalia.leto.features.editor.domain.models.project.scene.Scene {
        // Saved before callback runs, so the stored state is the scene as it was before this edit.
        if (shouldSaveUndo) viewModel.undoRedoManager.saveState(scene)
        val newScene = callback(scene)
        // A layer added by this edit has no counterpart in the old scene, so debugCheckEffectLoss
        // receives null as oldLayer.
        newScene.layers.forEach { layer ->
            val oldLayer = scene.layers.find { it.id == layer.id }
            viewModel.debugCheckEffectLoss("editProject", oldLayer, layer)
        }
        return newScene
    }
}
