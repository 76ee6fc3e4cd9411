/*
 * Forwards each throwable to recordCrash, so it fits any (Throwable) -> Unit handler.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

object CrashRecorder : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.recordCrash()
    }
}
