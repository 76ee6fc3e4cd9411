/*
 * Forwards any throwable it receives to recordCrash, so it can serve wherever a (Throwable) ->
 * Unit error callback is expected.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

internal object ContentPackageCrashRecorder : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
