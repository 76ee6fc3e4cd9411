/*
 * Holds an object's scale and angle, separate general, rotation and scale pivot points, and an
 * optional view matrix.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

data class ObjectTransformation(
    val scale: Double = 1.0,
    val angle: Double = 0.0,
    val pivotPoint: Pair<Float, Float> = Pair(0f, 0f),
    val rotatePivotPoint: Pair<Float, Float> = Pair(0f, 0f),
    val scalePivotPoint: Pair<Float, Float> = Pair(0f, 0f),
    val viewMatrix: FloatArray? = null
)
