/*
 * Answers "not a text layer" (false) for any lookup error.
 */
package com.peltalia.leto.features.editor.presentation

internal class IsTextLayerErrorHandler(private val onResult: (Boolean) -> Unit) {
    operator fun invoke(error: Throwable) {
        onResult(false)
    }
}
