/*
 * Error handler that passes every throwable it receives to recordCrash.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

private object UpdateObjectPropertyCrashRecorder : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = recordCrash(throwable)
}
