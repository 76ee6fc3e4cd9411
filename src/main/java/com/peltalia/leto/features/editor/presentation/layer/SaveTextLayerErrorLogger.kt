/*
 * Error handler for saving a text layer; it only records the throwable as a crash.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

internal object SaveTextLayerErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = recordCrash(throwable)
}
