/*
 * Error callback for asset replacement that logs the object id and error message to the debug
 * console, then reports the error through recordCrash.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.utils.debugConsole
import com.peltalia.leto.utils.recordCrash

private class ReplaceAssetErrorHandler(
    private val objectId: String
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        debugConsole("REPLACE_ASSET error objectId=$objectId msg=${throwable.message}")
        recordCrash(throwable)
    }
}
