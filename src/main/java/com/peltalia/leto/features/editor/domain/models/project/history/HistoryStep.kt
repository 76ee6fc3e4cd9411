/*
 * Models one recorded history step as a sealed hierarchy, so a Kotlin `when` over a step can cover
 * every variant without an else branch. Each variant carries the shared index, projectId and debug
 * notes, plus its own payload. Add and remove hold one object state, a change holds before and
 * after states, and a layer arrangement holds two lists.
 */
package com.peltalia.leto.features.editor.domain.models.project.history

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

sealed class HistoryStep {
    abstract val index: Int
    abstract val projectId: String
    abstract val stepDebugNotes: String?

    data class ObjectAddStep(
        override val index: Int,
        override val projectId: String = "",
        override val stepDebugNotes: String? = "",

        val state: SceneObject? = null
    ) : HistoryStep()

    data class ObjectRemoveStep(
        override val index: Int,
        override val projectId: String = "",
        override val stepDebugNotes: String? = "",

        val state: SceneObject? = null
    ) : HistoryStep()

    data class ObjectChangeStep(
        override val index: Int,
        override val projectId: String = "",
        override val stepDebugNotes: String? = "",

        val fromState: SceneObject? = null,
        val toState: SceneObject? = null
    ) : HistoryStep()

    /**
     * Both lists default to empty, and each pair holds a String and a nullable Int; nothing here
     * requires the two lists to have the same length.
     */
    data class LayersArrangeStep(
        override val index: Int,
        override val projectId: String = "",
        override val stepDebugNotes: String? = "",

        val fromArrange: List<Pair<String, Int?>> = listOf(),
        val toArrange: List<Pair<String, Int?>> = listOf()
    ) : HistoryStep()

}
