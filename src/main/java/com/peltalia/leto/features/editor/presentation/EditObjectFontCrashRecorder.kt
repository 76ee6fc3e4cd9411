/*
 * Reports each throwable it is given to recordCrash, for use as a (Throwable) -> Unit handler.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

internal object EditObjectFontCrashRecorder : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
