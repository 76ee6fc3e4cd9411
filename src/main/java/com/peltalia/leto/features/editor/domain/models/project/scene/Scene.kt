/*
 * Holds a scene's canvas size, layers, backdrops and groups as an immutable value whose edits
 * return copies. Layer edits return lists sorted by zLevel rather than a new Scene, so the caller
 * must place them into one. toJson serialises the whole object, formatVersion included, with the
 * given Gson.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import com.google.gson.Gson
import java.util.UUID

data class Scene(
    val id: String = UUID.randomUUID().toString(),
    val formatVersion: Int = CURRENT_FORMAT_VERSION,
    val canvasSize: SceneCanvasSize,
    val layers: List<SceneObject>,
    val userBackdrops: List<SceneObject>,
    val backdrop: SceneObject? = null,
    val groups: List<LayerGroup>? = null,
    val editorCanvasWidth: Int = 0,
) {
    val sortedLayers: List<SceneObject>
        get() = layers.sortedBy { it.zLevel }

    fun deleteBackdrop(): Scene =
        copy(backdrop = null)

    fun updateBackdrop(newBackdrop: SceneObject?): Scene =
        copy(backdrop = newBackdrop)

    fun toJson(gson: Gson): String = gson.toJson(this)

    /**
     * Replaces an object by id, or adds it on top when the id is new. When the new zLevel is held
     * by another object, the two swap levels: with A0, B1, C2 and A moved to 2, the result is C0,
     * B1, A2.
     */
    fun updateLayers(newObject: SceneObject, localLayers: List<SceneObject>? = null): List<SceneObject> {
        val layers = localLayers?.toMutableList() ?: sortedLayers.toMutableList()
        val existing = layers.find { it.id == newObject.id }
        if (existing == null) {
            // A new object goes on top; the first object of an empty scene gets level 0
            val maxZ = layers.lastOrNull()?.zLevel
            layers += newObject.copy(zLevel = if (maxZ != null) maxZ + 1 else 0)
            return layers.sortedBy { it.zLevel }
        }
        if (existing.zLevel != newObject.zLevel) {
            val conflict = layers.find { it.zLevel == newObject.zLevel }
            layers.remove(existing)
            if (conflict != null) {
                layers.remove(conflict)
                layers.add(conflict.copy(zLevel = existing.zLevel))
            }
            layers.add(newObject)
            return layers.sortedBy { it.zLevel }
        }
        layers.remove(existing)
        layers.add(newObject)
        return layers.sortedBy { it.zLevel }
    }

    /**
     * Feeds each result into the next call, so later objects see earlier changes; an empty list
     * returns sortedLayers unchanged.
     */
    fun updateLayers(objects: List<SceneObject>): List<SceneObject> {
        var localLayers: List<SceneObject>? = null
        objects.forEach { obj ->
            localLayers = if (localLayers == null) {
                updateLayers(obj)
            } else {
                updateLayers(obj, localLayers)
            }
        }
        return localLayers ?: sortedLayers
    }

    /**
     * Lowers every higher layer by one to close the gap, so levels 0, 1, 2, 3 with level 1 deleted
     * become 0, 1, 2. An object not in the scene still shifts the layers above its zLevel.
     */
    fun deleteLayer(obj: SceneObject): List<SceneObject> {
        val layers = sortedLayers.toMutableList()
        val toDelete = layers.find { it.id == obj.id } ?: obj
        val above = layers.filter { it.zLevel > toDelete.zLevel }.sortedBy { it.zLevel }
        layers.removeAll(above)
        layers.remove(toDelete)
        layers += above.map { it.copy(zLevel = it.zLevel - 1) }
        return layers.sortedBy { it.zLevel }
    }

    companion object {
        /**
         * SceneMigrator compares a stored formatVersion against this value.
         */
        const val CURRENT_FORMAT_VERSION = 2
    }
}
