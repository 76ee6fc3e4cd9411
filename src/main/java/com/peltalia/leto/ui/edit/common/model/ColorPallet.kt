/*
 * Holds one palette entry, either a solid color int or a gradient looked up by name, with a random
 * id for lookups; resolveColor decides which one to return.
 */
package com.peltalia.leto.ui.edit.common.model

import com.peltalia.leto.ui.edit.common.FontsColorRepository
import com.bakhtiyor.gradients.Gradients
import java.util.UUID

data class ColorPallet(
    val color: Int = 0,
    val gradientName: String = "",
    val colorId: String = UUID.randomUUID().toString(),
    val isGradient: Boolean = false,
) {
    // Gradient drawable when isGradient is set, otherwise the plain color int.
    fun resolveColor(): Any? {
        if (isGradient) {
            // Checks the Gradients library first, then the repository's extra gradients, and gives
            // null if neither has the name.
            return Gradients.find(gradientName) ?: FontsColorRepository.getNewGradients()
                .find { gradient ->
                    gradient.name == gradientName
                }

        }
        return color

    }
}
