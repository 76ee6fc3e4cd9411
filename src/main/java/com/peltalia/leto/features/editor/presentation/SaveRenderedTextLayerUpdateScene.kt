/*
 * Builds the new scene for a saved text layer by recording the incoming scene in undo history,
 * merging the new layer onto the stored one with the same id, and swapping it into the layer list.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

/** Save the undo state and replace the layer in the scene. */
internal class SaveRenderedTextLayerUpdateScene(private val viewModel: EditorViewModel, private val finalObj: SceneObject) :
    (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        // The snapshot is taken before any change, so undo goes back to the scene as loaded.
        viewModel.undoRedoManager.saveState(scene)
        val oldObj = scene.layers.find { it.id == finalObj.id }
        val preservedObj = if (oldObj != null) {
            // Copying onto the stored layer keeps every field not listed here from the old object,
            // while each listed field comes from the new one.
            oldObj.copy(
                objectType = finalObj.objectType,
                position = finalObj.position,
                zLevel = finalObj.zLevel,
                lock = finalObj.lock,
                visible = finalObj.visible,
                size = finalObj.size,
                objectProperties = finalObj.objectProperties,
                transformation = finalObj.transformation,
                assetPath = finalObj.assetPath,
                originalAssetPath = finalObj.originalAssetPath,
                isUserContent = finalObj.isUserContent,
                packageInfo = finalObj.packageInfo,
                objectData = finalObj.objectData,
                absolutePosition = finalObj.absolutePosition
            )
        } else {
            // A layer whose id is not yet in the scene is used as is.
            finalObj
        }
        viewModel.debugCheckEffectLoss("saveRenderedTextLayer", oldObj, preservedObj)
        return scene.copy(layers = scene.updateLayers(preservedObj))
    }
}
