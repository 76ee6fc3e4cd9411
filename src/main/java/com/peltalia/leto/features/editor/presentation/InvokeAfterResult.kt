/*
 * Wraps onAfterResult as a no-argument function that calls it on each invocation.
 */
package com.peltalia.leto.features.editor.presentation

/** Замыкание-адаптер: вызывает [onAfterResult]. */
internal class InvokeAfterResult(
    private val onAfterResult: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAfterResult()
    }
}
