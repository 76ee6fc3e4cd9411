/*
 * Holds character and line spacing, each null when not given.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

data class TextDistance(
    val characterDistance: Int? = null,
    val lineDistance: Int? = null
)
