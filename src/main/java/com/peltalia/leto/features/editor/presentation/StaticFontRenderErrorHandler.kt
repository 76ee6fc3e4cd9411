/*
 * Error callback for static font text rendering that only reports failures through recordCrash.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

private object StaticFontRenderErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
