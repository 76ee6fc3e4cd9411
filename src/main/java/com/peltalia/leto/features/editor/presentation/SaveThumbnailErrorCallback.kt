/*
 * Thumbnail-save failure handler; the error is discarded and nothing is reported.
 */
package com.peltalia.leto.features.editor.presentation

internal object SaveThumbnailErrorCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // No-op failure callback.
    }
}
