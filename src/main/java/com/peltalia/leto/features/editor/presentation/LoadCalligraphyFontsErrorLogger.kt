/*
 * Passes every throwable it receives to the recordCrash extension and returns nothing.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

private object LoadCalligraphyFontsErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.recordCrash()
    }
}
