/*
 * Records any backdrop loading error as a crash report.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

internal object LoadBackdropContentErrorLogger {
    operator fun invoke(error: Throwable) {
        error.recordCrash()
    }
}
