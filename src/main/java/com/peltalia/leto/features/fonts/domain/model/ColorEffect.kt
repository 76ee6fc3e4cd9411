/*
 * A closed set of colour fills, each identified and renderable as a Drawable.
 */
package com.peltalia.leto.features.fonts.domain.model

import android.graphics.drawable.Drawable

sealed class ColorEffect {
    abstract val id: String
    abstract fun toDrawable(): Drawable
}
