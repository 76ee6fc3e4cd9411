/*
 * Reports any error from the font picker load through recordCrash and does nothing else.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

internal object LoadFontsForPickerCrash : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.recordCrash()
    }

}
