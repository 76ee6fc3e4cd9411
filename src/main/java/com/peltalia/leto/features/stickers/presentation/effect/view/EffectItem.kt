/*
 * Holds one effect as a bitmap, blend mode and colour, with a mutable selection flag.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

import android.graphics.Bitmap
import android.graphics.BlendMode

import com.peltalia.leto.features.fonts.domain.model.ColorEffect

data class EffectItem(
    val effect: Triple<Bitmap, BlendMode, ColorEffect>,
    var isSelected: Boolean = false
)
