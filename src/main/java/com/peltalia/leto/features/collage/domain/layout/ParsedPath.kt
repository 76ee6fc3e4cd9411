/*
 * Holds a path as a start point, an ordered list of Line, Quad and Cubic commands, and a closed
 * flag, and replays it onto an android Path. buildPath issues the moveTo itself. applyForward and
 * applyReversed only append segments, so the pen must already sit at startPoint or endPoint
 * respectively.
 */
package com.peltalia.leto.features.collage.domain.layout

import android.graphics.Path
import android.graphics.PointF

class ParsedPath(
    val startPoint: PointF,
    val commands: List<DrawCommand>,
    val isClosed: Boolean
) {
    /**
     * Where the last segment ends, or startPoint when there are no commands.
     */
    val endPoint: PointF
        get() {
            return when (val last = commands.lastOrNull()) {
                is DrawCommand.Line -> last.to
                is DrawCommand.Quad -> last.to
                is DrawCommand.Cubic -> last.to
                null -> startPoint
            }
        }

    fun applyForward(p: Path) {
        for (cmd in commands) {
            when (cmd) {
                is DrawCommand.Line -> p.lineTo(cmd.to.x, cmd.to.y)
                is DrawCommand.Quad -> p.quadTo(cmd.control.x, cmd.control.y, cmd.to.x, cmd.to.y)
                is DrawCommand.Cubic -> p.cubicTo(cmd.control1.x, cmd.control1.y, cmd.control2.x, cmd.control2.y, cmd.to.x, cmd.to.y)
            }
        }
    }

    fun applyReversed(p: Path) {
        val points = mutableListOf(startPoint)
        for (cmd in commands) {
            when (cmd) {
                is DrawCommand.Line -> points.add(cmd.to)
                is DrawCommand.Quad -> points.add(cmd.to)
                is DrawCommand.Cubic -> points.add(cmd.to)
            }
        }
        // points[i] is where command i starts, so walking backwards redraws each segment ending at
        // its own start, with cubic controls swapped; e.g. start A, Line to B, Quad via K to C
        // gives quadTo(K, B) then lineTo(A).
        for (i in commands.size - 1 downTo 0) {
            val from = points[i]
            val cmd = commands[i]
            when (cmd) {
                is DrawCommand.Line -> p.lineTo(from.x, from.y)
                is DrawCommand.Quad -> p.quadTo(cmd.control.x, cmd.control.y, from.x, from.y)
                is DrawCommand.Cubic -> p.cubicTo(cmd.control2.x, cmd.control2.y, cmd.control1.x, cmd.control1.y, from.x, from.y)
            }
        }
    }

    fun buildPath(): Path {
        val p = Path()
        p.moveTo(startPoint.x, startPoint.y)
        applyForward(p)
        if (isClosed) p.close()
        return p
    }
}
