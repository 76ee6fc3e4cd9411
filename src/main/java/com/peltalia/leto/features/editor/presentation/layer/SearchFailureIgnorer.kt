/*
 * Error handler that swallows search failures without logging or changing state.
 */
package com.peltalia.leto.features.editor.presentation.layer

internal object SearchFailureIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Unit
}
