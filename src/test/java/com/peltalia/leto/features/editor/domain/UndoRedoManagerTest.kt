/*
 * Checks UndoRedoManager by the ids of layers in the scenes it hands back. saveState stores a
 * snapshot. undo(current) returns the newest snapshot and keeps the scene it was given for redo.
 * redo returns that kept scene. The second test shows that a new saveState empties redo, and that
 * a maxSize of 2 keeps only the two newest snapshots.
 */
package com.peltalia.leto.features.editor.domain

import com.google.gson.Gson
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneCanvasSize
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UndoRedoManagerTest {

    /**
     * Only the layer ids vary between scenes, so each assertion compares id lists.
     */
    private fun scene(vararg layerIds: String) = Scene(
        id = "s",
        canvasSize = SceneCanvasSize(100, 100, "square"),
        layers = layerIds.map { SceneObject(id = it) },
        userBackdrops = emptyList()
    )

    @Test
    fun undoRestoresTheSnapshotAndRedoReturnsToTheCurrentScene() {
        val manager = UndoRedoManager(Gson())
        manager.saveState(scene("a"))

        val undone = manager.undo(scene("a", "b"))
        assertEquals(listOf("a"), undone!!.layers.map { it.id })
        assertTrue(manager.canRedo())

        // Passing the scene undo returned gives back the two-layer scene handed to undo.
        val redone = manager.redo(undone)
        assertEquals(listOf("a", "b"), redone!!.layers.map { it.id })
        assertTrue(manager.canUndo())
        assertFalse(manager.canRedo())
    }

    @Test
    fun aNewSnapshotClearsRedoAndTheOldestIsDroppedPastTheLimit() {
        val manager = UndoRedoManager(Gson(), maxSize = 2)
        manager.saveState(scene("1"))
        // This leaves ("1","2") waiting for redo, which the next save must discard.
        manager.undo(scene("1", "2"))
        manager.saveState(scene("x"))
        assertFalse(manager.canRedo())

        manager.saveState(scene("y"))
        manager.saveState(scene("z"))
        // Trace: saves x, y, z with room for two leave y and z, so undo yields z, then y, whatever
        // scene is passed in.
        assertEquals(listOf("z"), manager.undo(scene())!!.layers.map { it.id })
        assertEquals(listOf("y"), manager.undo(scene())!!.layers.map { it.id })
        // "x" was evicted by the third save.
        assertNull(manager.undo(scene()))
    }
}
