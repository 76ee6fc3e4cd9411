/*
 * Merges an edited object into the scene's matching layer and returns a scene copy whose layers
 * include the result.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

internal class UpdateObjectInScene(
    private val viewModel: EditorViewModel,
    private val obj: SceneObject
) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        val oldObject = scene.layers.find { it.id == obj.id }
        viewModel.debugCheckEffectLoss("objectChangesPool", oldObject, obj)
        val mergedObject = if (oldObject != null) {
            // Geometry, visibility, lock and asset path always come from the edit, while a blank
            // original asset path or null data or package info keeps the stored value.
            oldObject.copy(
                position = obj.position,
                size = obj.size,
                absolutePosition = obj.absolutePosition,
                transformation = obj.transformation,
                visible = obj.visible,
                lock = obj.lock,
                assetPath = obj.assetPath,
                originalAssetPath = obj.originalAssetPath.ifBlank { oldObject.originalAssetPath },
                objectData = obj.objectData ?: oldObject.objectData,
                packageInfo = obj.packageInfo ?: oldObject.packageInfo
            )
        } else {
            // An object with no match is used as it is.
            obj
        }
        return scene.copy(layers = scene.updateLayers(mergedObject))
    }
}
