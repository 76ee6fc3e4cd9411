/*
 * Discards any error silently; AddStickerFromPack uses it for failed sticker copies.
 */
package com.peltalia.leto.features.editor.presentation

internal object IgnoreStickerAddError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
