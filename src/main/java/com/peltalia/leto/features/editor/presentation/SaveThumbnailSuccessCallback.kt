/*
 * Thumbnail-save success handler; the result, even null, is discarded.
 */
package com.peltalia.leto.features.editor.presentation

internal object SaveThumbnailSuccessCallback : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        // No-op success callback.
    }
}
