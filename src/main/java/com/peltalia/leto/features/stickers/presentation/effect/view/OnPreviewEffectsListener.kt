/*
 * Single callback that receives a picked PreviewEffect.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

import com.peltalia.leto.ui.edit.input.texteffects.model.PreviewEffect

interface OnPreviewEffectsListener {
    public fun onEffectPicked(effect: PreviewEffect)
}
