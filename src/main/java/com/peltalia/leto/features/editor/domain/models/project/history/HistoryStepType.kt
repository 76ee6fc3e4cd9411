package com.peltalia.leto.features.editor.domain.models.project.history

/**
 * Mirrors three HistoryStep subclasses; layer arrangement has no matching type here.
 */
enum class HistoryStepType {
    OBJECT_CHANGE,  // Изменение объекта
    ADD_OBJECT, // Добавление объекта на сцену
    REMOVE_OBJECT // Удаление объекта со сцены
}
