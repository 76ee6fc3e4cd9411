/*
 * Discards any error from the text metadata lookup; no callback runs.
 */
package com.peltalia.leto.features.editor.presentation

@Suppress("UNUSED_PARAMETER")
internal object TextMetadataErrorHandler {
    operator fun invoke(error: Throwable) {
        // Errors are ignored
    }
}
