/*
 * Merges an incoming copy of a scene object into the scene's existing layer. When that layer
 * belongs to a linked group, the same move, rotation and scale change is carried over to the other
 * members. The change is measured as deltas between obj and the layer as it is in the scene passed
 * in, so that scene must be the one from before the edit. The updated objects are then handed to
 * scene.updateLayers.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import kotlin.math.abs
import kotlin.math.max

private class UpdateObjectTransform(
    private val obj: SceneObject
) : (Scene) -> Scene {
    override fun invoke(scene: Scene): Scene {
        // Null when no layer has obj.id yet, which disables group propagation below.
        val targetObjBeforeUpdate = scene.layers.find { it.id == obj.id }
        val targetObj = if (targetObjBeforeUpdate != null) {
            // Geometry, visibility, lock and asset path come from obj; a blank originalAssetPath
            // or a null objectData or packageInfo keeps the old value, and unlisted fields keep
            // theirs.
            targetObjBeforeUpdate.copy(
                position = obj.position,
                size = obj.size,
                absolutePosition = obj.absolutePosition,
                transformation = obj.transformation,
                rotationX = obj.rotationX,
                rotationY = obj.rotationY,
                visible = obj.visible,
                lock = obj.lock,
                assetPath = obj.assetPath,
                originalAssetPath = if (obj.originalAssetPath.isNotBlank()) obj.originalAssetPath else targetObjBeforeUpdate.originalAssetPath,
                objectData = obj.objectData ?: targetObjBeforeUpdate.objectData,
                packageInfo = obj.packageInfo ?: targetObjBeforeUpdate.packageInfo
            )
        } else {
            obj
        }
        val groups = scene.groups
        // Only the first linked group holding obj.id is followed if there are several.
        val changedLinkedGroup = groups?.firstOrNull { group ->
            group.isLinked && group.memberIds.contains(obj.id)
        }

        if (changedLinkedGroup == null || targetObjBeforeUpdate == null) {
            return scene.copy(layers = scene.updateLayers(targetObj))
        }

        val deltaX = obj.position.first - targetObjBeforeUpdate.position.first
        val deltaY = obj.position.second - targetObjBeforeUpdate.position.second
        val deltaAbsoluteX = obj.absolutePosition.first - targetObjBeforeUpdate.absolutePosition.first
        val deltaAbsoluteY = obj.absolutePosition.second - targetObjBeforeUpdate.absolutePosition.second
        val deltaAngle = targetObj.transformation.angle - targetObjBeforeUpdate.transformation.angle
        // Scale change is a ratio, e.g. 2.0 to 3.0 gives 1.5; a near-zero old scale gives 1.0 to
        // avoid dividing by zero.
        val factor = if (abs(targetObjBeforeUpdate.transformation.scale) > 1e-8) {
            targetObj.transformation.scale / targetObjBeforeUpdate.transformation.scale
        } else {
            1.0
        }
        val deltaRotationX = obj.rotationX - targetObjBeforeUpdate.rotationX
        val deltaRotationY = obj.rotationY - targetObjBeforeUpdate.rotationY

        val hasMoveDelta = abs(deltaX) > 1e-8 || abs(deltaY) > 1e-8 || abs(deltaAbsoluteX) > 1e-8 || abs(deltaAbsoluteY) > 1e-8
        // Rotations about X and Y use a looser tolerance than the other deltas.
        val hasTransformDelta = abs(deltaAngle) > 1e-8 || abs(factor - 1.0) > 1e-8 || abs(deltaRotationX) > 0.000001f || abs(deltaRotationY) > 0.000001f

        // A change limited to, say, visibility or asset is not spread to the group.
        if (!hasMoveDelta && !hasTransformDelta) {
            return scene.copy(layers = scene.updateLayers(targetObj))
        }

        // Apply the same move, rotation and scale change to the other members of the linked group
        val updatedObjects = mutableListOf(targetObj).apply {
            changedLinkedGroup.memberIds.forEach { memberId ->
                if (memberId == obj.id) return@forEach
                // Member ids with no layer are skipped.
                val memberBefore = scene.layers.find { it.id == memberId }
                if (memberBefore != null) {
                    // Scale is floored at 0.01, e.g. 0.02 times 0.25 gives 0.01 rather than 0.005.
                    val newScale = max(0.01, memberBefore.transformation.scale * factor)
                    // Members are shifted by the same offsets, not rotated around the moved
                    // object.
                    val newPos = Pair(
                        memberBefore.position.first + deltaX,
                        memberBefore.position.second + deltaY
                    )
                    val newAbsPos = Pair(
                        memberBefore.absolutePosition.first + deltaAbsoluteX,
                        memberBefore.absolutePosition.second + deltaAbsoluteY
                    )
                    add(
                        memberBefore.copy(
                            position = newPos,
                            transformation = memberBefore.transformation.copy(
                                scale = newScale,
                                angle = memberBefore.transformation.angle + deltaAngle
                            ),
                            absolutePosition = newAbsPos,
                            rotationX = memberBefore.rotationX + deltaRotationX,
                            rotationY = memberBefore.rotationY + deltaRotationY
                        )
                    )
                }
            }
        }

        // The moved object comes first, followed by the updated members.
        return scene.copy(layers = scene.updateLayers(updatedObjects))
    }
}
