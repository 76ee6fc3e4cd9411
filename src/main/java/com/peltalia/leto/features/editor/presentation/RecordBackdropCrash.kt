/*
 * Passes any throwable to recordCrash, with the same body as RecordCrashHandler.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

internal object RecordBackdropCrash : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = recordCrash(error)
}
