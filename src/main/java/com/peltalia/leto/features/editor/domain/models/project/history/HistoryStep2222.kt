/*
 * Holds one history step as a single flat record whose type field tells which kind of step it is;
 * every field except type has a default.
 */
package com.peltalia.leto.features.editor.domain.models.project.history

import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject

data class HistoryStep2222(
    val projectId: String = "",

    val index: Int = 0,

    // Тип шага
    val type: HistoryStepType,

    // Состояние ДО изменения
    val fromState: SceneObject? = null,

    // Состояние ПОСЛЕ изменения
    val toState: SceneObject? = null,

    val stepDebugNotes: String? = null
)
