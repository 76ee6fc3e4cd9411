/*
 * Error callback that ignores the throwable and only runs the after-result callback.
 */
package com.peltalia.leto.features.editor.presentation

internal class DrawingErrorHandler(private val onAfterResult: () -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onAfterResult.invoke()
    }
}
