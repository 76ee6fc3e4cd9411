/*
 * One point of a path, plus up to two optional control points.
 */
package com.peltalia.leto.features.fonts.presentation.model

import android.graphics.PointF

data class PathSegment(
    val point: PointF,
    val controlPoint1: PointF? = null,  // Для кривых Безье
    val controlPoint2: PointF? = null
)
