/*
 * Offset and scale for a collage element, defaulting to no change.
 */
package com.peltalia.leto.features.collage.domain.models

import kotlin.math.absoluteValue

data class CollageElementTransform(
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
    val scale: Float = 1f
) {
    /**
     * Tolerates float drift below 1e-6, so scale 1.0000001 still counts as identity.
     */
    val isIdentity: Boolean
        get() = offsetX.absoluteValue < 1e-6f &&
            offsetY.absoluteValue < 1e-6f &&
            (scale - 1f).absoluteValue < 1e-6f
}
