/*
 * Pairs an untyped drawable color value with an integer color, which defaults to zero.
 */
package com.peltalia.leto.ui.edit.input.texteffects.model

data class PickedColor(val drawableColor: Any?, val color: Int = 0)
