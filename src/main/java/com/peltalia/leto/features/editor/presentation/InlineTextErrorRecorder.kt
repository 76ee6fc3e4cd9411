/*
 * Error callback that records the throwable as a crash, then passes it on to the given error
 * callback.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

internal class InlineTextErrorRecorder(private val onError: (Throwable) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
        onError.invoke(throwable)
    }
}
