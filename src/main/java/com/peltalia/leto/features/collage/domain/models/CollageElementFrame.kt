/*
 * Frame of a collage element as four Float values: x, y, w, h.
 */
package com.peltalia.leto.features.collage.domain.models

data class CollageElementFrame(
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float
)
