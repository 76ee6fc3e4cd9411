/*
 * Error callback for calligraphy text rendering that reports each failure through recordCrash and
 * does nothing else.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

private object CalligraphyRenderErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
