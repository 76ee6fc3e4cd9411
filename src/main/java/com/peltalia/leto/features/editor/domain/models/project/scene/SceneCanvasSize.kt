/*
 * Scales a width to the matching height, or a height to the matching width, keeping the canvas
 * proportions; for example, a width of 960 on 1920x1080 gives a height of 540.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

data class SceneCanvasSize(
    val width: Int,
    val height: Int,
    val frameProfileName: String,
) {
    private val aspectRatioHeight: Double get() = width / height.toDouble()
    private val aspectRatioWidth: Double get() = height / width.toDouble()

    fun applyAspectRatioHeight(width: Int): Double =
        width / aspectRatioHeight

    fun applyAspectRationWidth(height: Int): Double =
        height / aspectRatioWidth

    /**
     * Returns width divided by height first, then height divided by width.
     */
    fun getRatios(): Pair<Double, Double> = aspectRatioHeight to aspectRatioWidth
}
