/*
 * Describes one draggable divider: its axis, midpoint, span length, and the ratio list and index
 * it adjusts.
 */
package com.peltalia.leto.features.collage.domain.layout

import android.graphics.PointF
import com.peltalia.leto.features.collage.domain.models.CollageAxis

data class CollageDividerInfo(
    val id: String,
    val axis: CollageAxis,
    val position: PointF,
    val length: Float,
    val ratioPath: String,
    val ratioIndex: Int,
)
