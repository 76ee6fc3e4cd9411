package com.peltalia.leto.features.editor.presentation

/** Проверка лимита завершилась ошибкой — можно продолжать. */
internal class RunIfLayerLimitAllowsFailure(private val onAllowed: () -> Unit) : (Throwable) -> Unit {
    /**
     * A failed limit check does not block the action; it still runs.
     */
    override fun invoke(it: Throwable) {
        onAllowed()
    }
}
