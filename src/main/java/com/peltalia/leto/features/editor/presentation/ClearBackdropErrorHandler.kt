/*
 * Takes a throwable and does nothing with it, not even recording a crash.
 */
package com.peltalia.leto.features.editor.presentation

internal object ClearBackdropErrorHandler : (Throwable) -> Unit {
    // Errors are ignored
    override fun invoke(throwable: Throwable) {
    }
}
