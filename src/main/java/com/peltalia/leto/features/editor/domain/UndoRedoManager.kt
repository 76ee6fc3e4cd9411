/*
 * Keeps a bounded history of editor scenes for undo and redo by turning each Scene into a JSON
 * string with Gson and parsing it back on restore. Callers pass the scene to saveState before
 * changing it. undo and redo take the live scene, push its JSON onto the other stack, and return
 * the popped snapshot as a new Scene. Every public method is synchronized on the instance, so the
 * two stacks change together. Errors are logged and return null.
 */
package com.peltalia.leto.features.editor.domain

import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.google.gson.Gson
import timber.log.Timber

class UndoRedoManager(
    private val gson: Gson,
    private val maxSize: Int = 30
) {
    /**
     * Snapshots are kept oldest first, so the last element is the newest state.
     */
    private val undoStack = mutableListOf<String>()
    private val redoStack = mutableListOf<String>()
    
    @Synchronized
    fun saveState(scene: Scene) {
        try {
            val json = gson.toJson(scene)
            undoStack.add(json)
            
            // Trims from the front: with maxSize 30, the 31st save drops the oldest snapshot.
            if (undoStack.size > maxSize) {
                undoStack.removeAt(0)
            }
            
            // A new edit starts a new branch, so states that could have been redone are dropped.
            redoStack.clear()
            Timber.d("UNDO: saveState OK, undoStack=${undoStack.size}, json=${json.length} chars")
        } catch (e: Exception) {
            Timber.e(e, "UNDO: saveState FAILED")
        }
    }
    
    @Synchronized
    fun undo(currentScene: Scene): Scene? {
        if (undoStack.isEmpty()) {
            Timber.d("UNDO: undo - stack empty!")
            return null
        }
        
        return try {
            // The live scene goes onto the redo stack so that redo can come back to it.
            val currentJson = gson.toJson(currentScene)
            redoStack.add(currentJson)
            
            // Pops the newest snapshot. A null return on an empty stack lets callers keep their
            // current scene.
            val previousJson = undoStack.removeAt(undoStack.lastIndex)
            val restored = gson.fromJson(previousJson, Scene::class.java)
            Timber.d("UNDO: undo OK, layers before=${currentScene.layers.size}, after=${restored.layers.size}, undoStack=${undoStack.size}")
            restored
        } catch (e: Exception) {
            Timber.e(e, "UNDO: undo FAILED")
            null
        }
    }
    
    @Synchronized
    fun redo(currentScene: Scene): Scene? {
        if (redoStack.isEmpty()) {
            Timber.d("UNDO: redo - stack empty!")
            return null
        }
        
        return try {
            val currentJson = gson.toJson(currentScene)
            undoStack.add(currentJson)
            
            val nextJson = redoStack.removeAt(redoStack.lastIndex)
            val restored = gson.fromJson(nextJson, Scene::class.java)
            Timber.d("UNDO: redo OK, restored layers=${restored.layers.size}, redoStack=${redoStack.size}")
            restored
        } catch (e: Exception) {
            Timber.e(e, "UNDO: redo FAILED")
            null
        }
    }
    
    @Synchronized
    fun canUndo(): Boolean = undoStack.isNotEmpty()
    
    @Synchronized
    fun canRedo(): Boolean = redoStack.isNotEmpty()
    
    @Synchronized
    fun clear() {
        undoStack.clear()
        redoStack.clear()
    }
}
