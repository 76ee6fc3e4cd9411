/*
 * Reports any throwable passed to it through recordCrash and does no other recovery.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

internal object ChangeTextFontErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
