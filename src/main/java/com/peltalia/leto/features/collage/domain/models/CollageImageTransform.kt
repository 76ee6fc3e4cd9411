package com.peltalia.leto.features.collage.domain.models

/**
 * Pan, zoom and rotation of a cell's photo inside its frame: offsets from the frame centre in
 * fractions of the canvas width (screen and export alike), scale on top of the fill scale,
 * rotation in degrees.
 */
data class CollageImageTransform(
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
    val scale: Float = 1f,
    val rotationDeg: Float = 0f,
) {
    companion object {
        val IDENTITY = CollageImageTransform()
    }
}
