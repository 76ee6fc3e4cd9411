package com.peltalia.leto.features.collage.domain.models

/**
 * Grid layout tree of a template: a split divides its rect along [Split.axis] by [Split.ratios]
 * among its children, a cell is a leaf that holds one photo. Ratio keys are dotted child-index
 * paths ("root", "root.0", "root.0.1"), as GridLayoutResolver and DividerLayout use them.
 */
sealed class CollageLayoutNode {

    data class Cell(val id: String) : CollageLayoutNode()

    data class Split(
        val axis: CollageAxis,
        val ratios: List<Float>,
        val adjustable: Boolean,
        val children: List<CollageLayoutNode>,
    ) : CollageLayoutNode()

    /**
     * Cell ids in tree order (depth first, children left to right).
     */
    val cellIds: List<String>
        get() = when (this) {
            is Cell -> listOf(id)
            is Split -> children.flatMap { it.cellIds }
        }

    /**
     * Each split's own ratios under its path, the starting point the editor then adjusts.
     */
    fun defaultRatios(path: String = "root"): Map<String, List<Float>> = when (this) {
        is Cell -> emptyMap()
        is Split -> buildMap {
            put(path, ratios)
            children.forEachIndexed { index, child -> putAll(child.defaultRatios("$path.$index")) }
        }
    }
}
