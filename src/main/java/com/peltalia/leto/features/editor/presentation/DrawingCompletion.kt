/*
 * Completion callback that only runs the after-result callback.
 */
package com.peltalia.leto.features.editor.presentation

internal class DrawingCompletion(private val onAfterResult: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onAfterResult.invoke()
    }
}
