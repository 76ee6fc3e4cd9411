/*
 * Logs each throwable at error level through Timber with an UNDO editProject message, without
 * rethrowing it.
 */
package com.peltalia.leto.features.editor.presentation

internal object EditProjectErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        timber.log.Timber.e(t, "UNDO: editProject error")
    }
}
