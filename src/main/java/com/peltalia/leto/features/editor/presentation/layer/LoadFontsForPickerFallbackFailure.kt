/*
 * Reports an error from the fallback static font request through recordCrash; callback is not
 * called.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

internal object LoadFontsForPickerFallbackFailure : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.recordCrash()
    }

}
