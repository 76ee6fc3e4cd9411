/*
 * Pairs an identifier with a color string, compared by value.
 */
package com.peltalia.leto.features.fonts.presentation.editors

data class BlendColor(val id: String, val color: String)
