// Stand-in for the com.bakhtiyor.gradients library (named web gradients as drawables; no registry serves it):
// only the members the app calls.
package com.bakhtiyor.gradients

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * A linear gradient across the drawable's bounds. [angle] is in degrees, counter-clockwise: 0 runs left to
 * right, 90 bottom to top, 180 right to left. The gradient line passes through the centre and is just long
 * enough for the first and last colours to reach the corners. [stops] are the colours' positions (0..1).
 */
class LinearGradientShaderFactory(
    private val angle: Double,
    private val colors: IntArray,
    private val stops: FloatArray,
) : ShapeDrawable.ShaderFactory() {

    override fun resize(width: Int, height: Int): Shader {
        val radians = Math.toRadians(angle)
        val dx = cos(radians)
        val dy = -sin(radians)
        val halfLength = (abs(width * dx) + abs(height * dy)) / 2
        val cx = width / 2.0
        val cy = height / 2.0
        return LinearGradient(
            (cx - dx * halfLength).toFloat(), (cy - dy * halfLength).toFloat(),
            (cx + dx * halfLength).toFloat(), (cy + dy * halfLength).toFloat(),
            colors, stops, Shader.TileMode.CLAMP,
        )
    }
}
