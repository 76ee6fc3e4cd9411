/*
 * Discards any error silently; AddStickerFromPack uses it for canvas-loading failures.
 */
package com.peltalia.leto.features.editor.presentation

internal object IgnoreProjectCanvasError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
