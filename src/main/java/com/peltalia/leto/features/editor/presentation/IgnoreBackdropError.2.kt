package com.peltalia.leto.features.editor.presentation

/**
 * Swallows every error; nothing is logged or passed on.
 */
internal object IgnoreBackdropError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
