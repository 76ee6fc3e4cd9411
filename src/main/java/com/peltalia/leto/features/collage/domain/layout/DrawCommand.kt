/*
 * Path segments that each end at a destination point: a straight line, a quadratic curve with one
 * control point, or a cubic curve with two.
 */
package com.peltalia.leto.features.collage.domain.layout

import android.graphics.PointF

sealed class DrawCommand {
    data class Line(val to: PointF) : DrawCommand()
    data class Quad(val to: PointF, val control: PointF) : DrawCommand()
    data class Cubic(val to: PointF, val control1: PointF, val control2: PointF) : DrawCommand()
}
