/*
 * Reports any error from saving a rendered text layer through recordCrash.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.recordCrash

internal object SaveRenderedTextLayerCrashReport : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.recordCrash()
    }
}
