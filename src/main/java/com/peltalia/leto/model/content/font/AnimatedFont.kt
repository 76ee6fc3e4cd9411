/*
 * Extends an existing Font with frame count, animation delay and time-shift values.
 */
package com.peltalia.leto.model.content.font

class AnimatedFont(
    font: Font,
    val frameCount: Int,
    val animationDelay: Float,
    val timeShift: Int
) : Font(font)
