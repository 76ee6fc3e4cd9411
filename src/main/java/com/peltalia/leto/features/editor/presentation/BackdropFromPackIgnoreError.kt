/*
 * Callable error handler that ignores the throwable it receives and does nothing.
 */
package com.peltalia.leto.features.editor.presentation

object BackdropFromPackIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
