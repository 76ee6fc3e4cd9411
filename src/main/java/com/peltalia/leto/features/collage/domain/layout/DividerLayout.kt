/*
 * Walks a collage layout tree depth-first and collects a divider for each boundary between
 * neighbouring children of adjustable splits. Each split is addressed by a dotted path string that
 * keys the ratio overrides and is copied into its dividers.
 */
package com.peltalia.leto.features.collage.domain.layout

import android.graphics.PointF
import android.graphics.RectF
import com.peltalia.leto.features.collage.domain.models.CollageAxis
import com.peltalia.leto.features.collage.domain.models.CollageLayoutNode
import com.peltalia.leto.features.collage.domain.models.GridLayoutResolver

object DividerLayout {
    fun dividers(
        node: CollageLayoutNode,
        ratios: Map<String, List<Float>>,
        rect: RectF,
        path: String = "root",
    ): List<CollageDividerInfo> {
        return when (node) {
            is CollageLayoutNode.Cell -> emptyList()
            is CollageLayoutNode.Split -> {
                // A stored override for this path takes precedence over the node's default ratios.
                val currentRatios = ratios[path] ?: node.ratios
                // A split with zero or one child has no boundary, and its lone child is not
                // descended into.
                if (node.children.size <= 1) return emptyList()
                val childRects = GridLayoutResolver.childRects(node.axis, currentRatios, node.children.size, rect)
                buildList {
                    node.children.forEachIndexed { index, child ->
                        val childRect = childRects[index]
                        // With n children this yields n-1 dividers, where divider i sits between
                        // children i and i+1. Non-adjustable splits emit none but still recurse.
                        if (node.adjustable && index < node.children.lastIndex) {
                            val divider = when (node.axis) {
                                // A vertical split stacks children top to bottom, so its divider
                                // is a horizontal line across the rect at the child's bottom edge.
                                CollageAxis.vertical -> CollageDividerInfo(
                                    id = "${path}_div_$index",
                                    axis = CollageAxis.vertical,
                                    position = PointF(rect.centerX(), childRect.bottom),
                                    length = rect.width(),
                                    ratioPath = path,
                                    ratioIndex = index,
                                )
                                CollageAxis.horizontal -> CollageDividerInfo(
                                    id = "${path}_div_$index",
                                    axis = CollageAxis.horizontal,
                                    position = PointF(childRect.right, rect.centerY()),
                                    length = rect.height(),
                                    ratioPath = path,
                                    ratioIndex = index,
                                )
                            }
                            add(divider)
                        }
                        // Child paths append the index, for example root to root.0 to root.0.1,
                        // which gives divider ids such as root.0_div_1.
                        addAll(dividers(child, ratios, childRect, "$path.$index"))
                    }
                }
            }
        }
    }
}
