/*
 * Reports an error from the static font request through recordCrash; callback is not called here.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

internal object LoadFontsForPickerStaticFontsFailure : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        error.recordCrash()
    }

}
