/*
 * Merges edited objects into a scene by id, filling effect fields the update leaves empty from the
 * scene's current layer. The merged list goes through scene.updateLayers. The view model's
 * applyLinkedGroupsAsBlock then adjusts it for the touched ids. The canvas width changes only when
 * a positive width was passed in.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

/**
 * Обновляет только переданный список слоёв (по id)
 * Preserve effect fields from the previous state when the update has null (or default) values for them.
 * После обновления слоёв связанные группы двигаются единым блоком.
 */
internal class UpdateObjectsAction(
    private val objects: List<SceneObject>,
    private val model: EditorViewModel,
    private val editorCanvasWidth: Int,
) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        // Lookup is a linear search per object. An object whose id is not in the scene passes
        // through unchanged.
        val updatedLayers = objects.map { updatedObj ->
            val oldObj = scene.layers.find { it.id == updatedObj.id }
                if (oldObj == null) {
                    updatedObj
                } else {
                    // Null effects and numbers at their default fall back to the old value.
                    // Example: new opacity 1f with old 0.5f keeps 0.5f, so a default can't
                    // overwrite a non-default value here.
                    updatedObj.copy(
                        shadow = updatedObj.shadow ?: oldObj.shadow,
                        outline = updatedObj.outline ?: oldObj.outline,
                        noise = updatedObj.noise ?: oldObj.noise,
                        photoFilter = updatedObj.photoFilter ?: oldObj.photoFilter,
                        mask = updatedObj.mask ?: oldObj.mask,
                        glass = updatedObj.glass ?: oldObj.glass,
                        blendModeType = updatedObj.blendModeType ?: oldObj.blendModeType,
                        opacity = if (updatedObj.opacity != 1f) updatedObj.opacity else oldObj.opacity,
                        blur = if (updatedObj.blur != 0f) updatedObj.blur else oldObj.blur,
                        cornerRadiusPercent = if (updatedObj.cornerRadiusPercent != 0f) updatedObj.cornerRadiusPercent else oldObj.cornerRadiusPercent,
                        rotationX = if (updatedObj.rotationX != 0f) updatedObj.rotationX else oldObj.rotationX,
                        rotationY = if (updatedObj.rotationY != 0f) updatedObj.rotationY else oldObj.rotationY,
                    )
                }
        }
        var layers = scene.updateLayers(updatedLayers)
        // Ids come from every requested object, including ones not found in the scene.
        val movedIds = objects.map { it.id }.toSet()
        layers = model.applyLinkedGroupsAsBlock(scene, layers, movedIds)
        // Example: 0 keeps the scene's stored width, while 1080 replaces it.
        val newCanvasWidth = if (editorCanvasWidth > 0) editorCanvasWidth else scene.editorCanvasWidth
        return scene.copy(layers = layers, editorCanvasWidth = newCanvasWidth)
    }
}
