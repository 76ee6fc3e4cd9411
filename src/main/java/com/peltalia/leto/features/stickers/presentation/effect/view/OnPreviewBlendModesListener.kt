/*
 * Single callback that receives the picked EffectItem.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

interface OnPreviewBlendModesListener {
    public fun onEffectPicked(effect: EffectItem)
}
