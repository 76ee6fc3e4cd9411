/*
 * Passes any error it receives to the app's crash recorder.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.utils.recordCrash

/**
 * A single shared function object, usable wherever a (Throwable) -> Unit error callback is
 * expected.
 */
internal object LayerEffectErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Records the error and returns normally without rethrowing, so the failure goes no
        // further than this handler.
        recordCrash(error)
    }
}
