/*
 * A solid colour effect that renders as a ColorDrawable of its ARGB int.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import java.util.UUID

/**
 * The random default id means two colours with equal values are not equal unless given the same
 * id.
 */
data class LinearColor(
    override val id: String = UUID.randomUUID().toString(),
    val color: Int,
) : ColorEffect() {

    override fun toDrawable(): Drawable = ColorDrawable(color)
}
