package com.peltalia.leto.features.collage.domain.models

import android.graphics.RectF

/**
 * Чистые функции построения сетки: дерево + коэффициенты → прямоугольники для каждой ячейки.
 */
object GridLayoutResolver {

    /**
     * @param axis направление разбиения
     * @param ratios веса детей (суммируются; неровное ок)
     * @param childCount сколько детей ожидаем (= ratios.size может быть меньше)
     */
    fun childRects(
        axis: CollageAxis,
        ratios: List<Float>,
        childCount: Int,
        rect: RectF,
    ): List<RectF> {
        // A zero or negative child count yields no rectangles, and the loop below never runs.
        if (childCount <= 0) return emptyList()

        val normalizedRatios = normalize(ratios, childCount)
        val result = ArrayList<RectF>(childCount)
        var offset = 0f

        for (i in 0 until childCount) {
            // Children past the end of the ratios list get an equal share, 1/childCount. Example:
            // ratios [1, 3] with height 400 give 100 and 300.
            val weight = normalizedRatios.getOrElse(i) { 1f / childCount }
            val (size, childRect) = when (axis) {
                CollageAxis.vertical -> weight * rect.height() to RectF(
                    rect.left,
                    rect.top + offset,
                    rect.right,
                    rect.top + offset + weight * rect.height(),
                )
                CollageAxis.horizontal -> weight * rect.width() to RectF(
                    rect.left + offset,
                    rect.top,
                    rect.left + offset + weight * rect.width(),
                    rect.bottom,
                )
            }
            // The offset grows by each child's size, so children tile the rect edge to edge in
            // list order.
            offset += size
            result.add(childRect)
        }
        return result
    }

    /**
     * Раскладывает дерево в карту cellId → прямоугольник.
     * @param node текущий узел
     * @param ratios опциональные переопределения весов (ключ = узловой путь, напр. "root.0.1")
     * @param rect bounds канваса (или текущей ячейки для рекурсии)
     * @param path путь до узла в дереве
     */
    fun resolve(
        node: CollageLayoutNode,
        ratios: Map<String, List<Float>>,
        rect: RectF,
        path: String = "root",
    ): Map<String, RectF> = when (node) {
        is CollageLayoutNode.Cell -> mapOf(node.id to rect)

        is CollageLayoutNode.Split -> {
            // An override stored under this node's path wins over the node's own ratios.
            val childRatios = ratios[path] ?: node.ratios
            val childRects = childRects(
                axis = node.axis,
                ratios = childRatios,
                childCount = node.children.size,
                rect = rect,
            )
            // Child paths extend the parent path by index, e.g. "root.0.1". A repeated cell id
            // keeps the rect of the later cell.
            buildMap {
                node.children.forEachIndexed { index, child ->
                    putAll(
                        resolve(
                            node = child,
                            ratios = ratios,
                            rect = childRects[index],
                            path = "$path.$index",
                        ),
                    )
                }
            }
        }
    }

    // При нулевой сумме весов — равные доли на всех детей.
    private fun normalize(ratios: List<Float>, childCount: Int): List<Float> {
        val used = ratios.take(childCount)
        val sum = used.sum()
        // A zero or negative weight sum gives every child an equal share.
        if (sum <= 0f) return List(childCount) { 1f / childCount }
        val share = used.size.toFloat() / childCount
        return used.map { it / sum * share }
    }
}
