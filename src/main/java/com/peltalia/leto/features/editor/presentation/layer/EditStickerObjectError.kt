/*
 * Error handler that ignores the given Throwable and neither logs nor rethrows it.
 */
package com.peltalia.leto.features.editor.presentation.layer

internal object EditStickerObjectError : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {}
}
