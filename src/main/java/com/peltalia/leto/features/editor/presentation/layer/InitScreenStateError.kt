/*
 * Handles a failed pack load by writing a fixed debug message and ignores the Throwable itself.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.debugConsole

internal object InitScreenStateError : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        debugConsole("Can't load pack LayerEditorFragment")
    }
}
