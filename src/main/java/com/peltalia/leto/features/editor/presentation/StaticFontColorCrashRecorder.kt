/*
 * Callable crash handler that hands any throwable it receives to recordCrash.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

object StaticFontColorCrashRecorder : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
