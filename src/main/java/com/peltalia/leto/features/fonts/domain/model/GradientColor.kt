/*
 * A colour effect backed by a gradient drawable, which it returns directly as its Drawable.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.graphics.drawable.Drawable
import com.bakhtiyor.gradients.WebGradientDrawable

data class GradientColor(
    override val id: String,
    val color: WebGradientDrawable,
) : ColorEffect() {

    override fun toDrawable(): Drawable = color
}
