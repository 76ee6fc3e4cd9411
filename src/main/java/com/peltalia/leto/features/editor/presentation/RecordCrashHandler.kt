/*
 * Error handler that forwards the throwable unchanged to recordCrash.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

internal object RecordCrashHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = recordCrash(t)
}
