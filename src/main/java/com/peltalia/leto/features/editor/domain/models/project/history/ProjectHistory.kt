/*
 * Keeps an immutable undo/redo history of a project as steps ordered by their index, plus a
 * pointer at the current step. historyEditMode compares the pointer with the highest step index to
 * tell which directions are open. addStep returns a new copy: when the pointer is below the top,
 * it first drops the steps above it, then appends the new step.
 */
package com.peltalia.leto.features.editor.domain.models.project.history

data class ProjectHistory(
    val projectId: String,
    val pointerIndex: Int = 0,
    val steps: List<HistoryStep>
) {
    /**
     * Sorted again on every read, since steps may arrive in any order.
     */
    private val sortedSteps: List<HistoryStep>
        get() = steps.sortedBy { it.index }

    val historyEditMode: HistoryEditMode
        get() {
            // Если pointerIndex наверху, значит всё назад, если pointerIndex внизу, то вперёд
            val lastIndex =
                sortedSteps.lastOrNull()?.index ?: 0

            return when {
                steps.isEmpty() -> HistoryEditMode.NONE
                // Example: with indices 0,1,2, pointer 2 gives BACKWARD, pointer 1 gives BOTH and
                // pointer 0 gives FORWARD.
                pointerIndex == lastIndex && steps.isNotEmpty() -> HistoryEditMode.BACKWARD
                pointerIndex < lastIndex && pointerIndex != 0 -> HistoryEditMode.BOTH
                pointerIndex == 0 && pointerIndex < lastIndex && steps.isNotEmpty() ->
                    HistoryEditMode.FORWARD

                else -> HistoryEditMode.NONE
            }
        }

    fun addStep(
        step: HistoryStep
    ): ProjectHistory {
        val lastStep = sortedSteps.lastOrNull()?.index ?: 0
        // Проверяем, если мы посредине истории
        val tmpSteps = steps.toMutableList()
        val newSteps = if (pointerIndex < lastStep && steps.isNotEmpty()) {
            // With pointer 1 and indices 0..3, steps 2 and 3 are discarded before the new step is
            // added.
            tmpSteps.removeAll(steps.filter { it.index > pointerIndex })
            tmpSteps.add(step)
            tmpSteps.sortedBy { it.index }
        } else {
            // Если мы вверху - добавляем новый шаг и корректируем pointerIndex
            steps.toMutableList().apply { add(step) }.sortedBy { it.index }
        }
        return copy(
            pointerIndex = if (steps.isEmpty()) {
                pointerIndex
            } else {
                pointerIndex + 1
            }, steps = newSteps
        )
    }
}
