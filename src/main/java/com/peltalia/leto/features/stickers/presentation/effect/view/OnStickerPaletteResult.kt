/*
 * Delivers a picked EffectItem, or a reset that carries no item.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

interface OnStickerPaletteResult {

    public fun onEffectPicked(item: EffectItem)
    public fun onEffectReset()
}
