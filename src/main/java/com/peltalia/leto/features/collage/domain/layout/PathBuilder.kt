/*
 * Turns a space-separated command string into a ParsedPath by walking its tokens: M sets the start
 * point, L, Q and C append segments, and Z marks the path closed. Each coordinate token is
 * evaluated by PathExpression.evaluate with r and params into a fraction, which the coordinate
 * helpers map into rect, either stretched over the whole rect or placed in a centered square when
 * uniform is set. Only the last M counts, since it just overwrites startPoint and no subpaths are
 * kept; tokens not recognized as commands are skipped one at a time.
 */
package com.peltalia.leto.features.collage.domain.layout

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.min

/**
 * Builds [ParsedPath] objects from space-separated mini-path strings
 * with expressions in coordinates.
 *
 * Commands: M (moveTo), L (lineTo), Q (quadTo), C (cubicTo), Z (close)
 */
object PathBuilder {

    fun parse(
        pathString: String,
        r: Float,
        params: Map<String, Float>,
        rect: RectF,
        uniform: Boolean = false,
        scale: Float = 1f
    ): ParsedPath {
        val tokens = pathString.split(" ")
        var startPoint = PointF(0f, 0f)
        var isClosed = false
        val commands = mutableListOf<DrawCommand>()

        var i = 0
        while (i < tokens.size) {
            when (tokens[i]) {
                "M" -> {
                    // If fewer than two coordinate tokens follow, only the letter is skipped, so
                    // the loop then reads the leftover coordinate tokens as unknown and drops
                    // them.
                    if (i + 2 < tokens.size) {
                        val x = parseXCoord(r, params, uniform, rect, scale, tokens[i + 1])
                        val y = parseYCoord(r, params, uniform, rect, scale, tokens[i + 2])
                        startPoint = PointF(x, y)
                        i += 3
                    } else i++
                }
                "L" -> {
                    if (i + 2 < tokens.size) {
                        val x = parseXCoord(r, params, uniform, rect, scale, tokens[i + 1])
                        val y = parseYCoord(r, params, uniform, rect, scale, tokens[i + 2])
                        commands.add(DrawCommand.Line(PointF(x, y)))
                        i += 3
                    } else i++
                }
                "Q" -> {
                    if (i + 4 < tokens.size) {
                        val cx = parseXCoord(r, params, uniform, rect, scale, tokens[i + 1])
                        val cy = parseYCoord(r, params, uniform, rect, scale, tokens[i + 2])
                        val x = parseXCoord(r, params, uniform, rect, scale, tokens[i + 3])
                        val y = parseYCoord(r, params, uniform, rect, scale, tokens[i + 4])
                        // Quad takes the end point first and the control point second, the reverse
                        // of the token order.
                        commands.add(DrawCommand.Quad(PointF(x, y), PointF(cx, cy)))
                        i += 5
                    } else i++
                }
                "C" -> {
                    if (i + 6 < tokens.size) {
                        val cp1x = parseXCoord(r, params, uniform, rect, scale, tokens[i + 1])
                        val cp1y = parseYCoord(r, params, uniform, rect, scale, tokens[i + 2])
                        val cp2x = parseXCoord(r, params, uniform, rect, scale, tokens[i + 3])
                        val cp2y = parseYCoord(r, params, uniform, rect, scale, tokens[i + 4])
                        val x = parseXCoord(r, params, uniform, rect, scale, tokens[i + 5])
                        val y = parseYCoord(r, params, uniform, rect, scale, tokens[i + 6])
                        commands.add(DrawCommand.Cubic(PointF(x, y), PointF(cp1x, cp1y), PointF(cp2x, cp2y)))
                        i += 7
                    } else i++
                }
                "Z" -> {
                    isClosed = true
                    i++
                }
                else -> i++
            }
        }

        return ParsedPath(startPoint, commands, isClosed)
    }

    // ==================== Coordinate helpers ====================

    private fun parseXCoord(
        r: Float, params: Map<String, Float>, isUniform: Boolean,
        rect: RectF, scale: Float, expr: String
    ): Float {
        val v = PathExpression.evaluate(expr, r, params)
        return if (isUniform) {
            // Uniform: v spans a square of side min(width, height) times scale, centered on the
            // rect. E.g. with a rect 0..400 wide and 0..200 tall and scale 1, s = 200, so v = 0
            // gives 100, v = 0.5 gives 200 and v = 1 gives 300; non-uniform v = 0.25 gives 0 +
            // 0.25 * 400 = 100.
            val s = min(rect.width(), rect.height()) * scale
            rect.centerX() - s / 2f + v * s
        } else {
            rect.left + v * rect.width()
        }
    }

    private fun parseYCoord(
        r: Float, params: Map<String, Float>, isUniform: Boolean,
        rect: RectF, scale: Float, expr: String
    ): Float {
        val v = PathExpression.evaluate(expr, r, params)
        return if (isUniform) {
            // Same square as the X helper, centered vertically; with the rect above, centerY is
            // 100 and s is 200, so v runs from 0 at the top to 200 at the bottom.
            val s = min(rect.width(), rect.height()) * scale
            rect.centerY() - s / 2f + v * s
        } else {
            rect.top + v * rect.height()
        }
    }
}
