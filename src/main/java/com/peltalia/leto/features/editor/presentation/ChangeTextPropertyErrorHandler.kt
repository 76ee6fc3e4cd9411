/*
 * Reports any throwable passed to it through recordCrash and does nothing else with it.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

internal object ChangeTextPropertyErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        recordCrash(throwable)
    }
}
