/*
 * Error handler that discards the throwable without logging or recording it.
 */
package com.peltalia.leto.features.editor.presentation

internal object IgnoreBackdropError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
