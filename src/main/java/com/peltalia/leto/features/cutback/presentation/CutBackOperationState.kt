package com.peltalia.leto.features.cutback.presentation

// Состояние выполнения операции.
enum class CutBackOperationState {
    /**
     * Only two states: an operation is either running or idle.
     */
    IN_PROGRESS,
    IDLE
}
