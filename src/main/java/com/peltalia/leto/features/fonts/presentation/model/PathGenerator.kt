/*
 * Builds Android Path outlines for a PathType and scales each one about the origin so its measured
 * length equals the requested width. generatePath is the entry point: NONE gives null, CIRCLE
 * draws an arc whose bend follows value, and SPIRAL and PATH draw fixed curves. Every other type
 * is looked up through getSegments and traced by generateSegmentPath, with value choosing the
 * start point; a type with no segment list gives null. Shapes are hard-coded PathSegment lists in
 * their own design units, and no state is kept between calls, so each call returns a new Path.
 */
package com.peltalia.leto.features.fonts.presentation.model

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import kotlin.math.PI
import kotlin.math.abs

/**
 * Generates geometric [Path]s (and [PathSegment] lists) for the supplied
 * [PathType] and continuous [value].
 *
 * All shapes are scaled uniformly so that the length of the resulting path equals [width],
 * preserving each shape's aspect ratio.
 */
object PathGenerator {

    /** Generates a path for the given [type] whose length is scaled to [width] pixels. */
    fun generatePath(type: PathType, value: Float, width: Float, height: Float): Path? {
        // NONE returns straight away. The else branch also returns null when getSegments has no
        // list for the type, so neither case reaches the scaling below.
        val path = when (type) {
            PathType.NONE -> return null
            PathType.CIRCLE -> generateCirclePath(value, width, height)
            PathType.SPIRAL -> generateSpiralPath()
            PathType.PATH -> generateCustomPath()
            else -> getSegments(type)?.let { generateSegmentPath(it, value) } ?: return null
        }
        // forceClosed is false, so the length is measured along the contour as drawn. Every
        // builder here starts with a single moveTo or addArc, so the first contour is the whole
        // path.
        val bounds = PathMeasure(path, false)
        val pathLength = bounds.length
        // A zero-length path, such as one from an empty segment list, is returned unscaled, which
        // avoids dividing by zero.
        if (pathLength > 0) {
            val scale = width / pathLength
            // The scale is about the origin, so positions shrink or grow along with the length.
            // For example, a shape 200 units long with width 100 gets scale 0.5, which halves
            // every coordinate.
            val matrix = Matrix().apply { setScale(scale, scale) }
            path.transform(matrix)
        }
        return path
    }

    /** Returns the segment list (point + Bézier control points) for the given [type], or null. */
    fun getSegments(type: PathType): List<PathSegment>? = when (type) {
        // These lists are raw design units; callers of getSegments get them unscaled, unlike the
        // output of generatePath.
        PathType.TRIANGLE -> triangleSegments()
        PathType.TRIANGLE_ROUND -> triangleRoundSegments()
        PathType.SQUARE -> squareSegments()
        PathType.RECTANGLE -> rectangleSegments()
        PathType.ROMBUS -> rombusSegments()
        PathType.DROP -> dropSegments()
        PathType.SPEECH_BOX -> speechBoxSegments()
        PathType.SPEECH_BALLOON -> speechBalloonSegments()
        PathType.HEART -> heartSegments()
        PathType.POLYGON6 -> polygon6Segments()
        PathType.POLYGON5 -> polygon5Segments()
        PathType.STAR -> starSegments()
        PathType.SANTA_BARBARA -> santaBarbaraSegments()
        PathType.OVAL -> ovalSegments()
        PathType.MOON -> moonSegments()
        PathType.STORIES -> storiesSegments()
        PathType.POPUP_HINT -> popupHintSegments()
        else -> null
    }

    // --- Dynamic ---

    private fun generateCirclePath(value: Float, width: Float, height: Float): Path {
        val path = Path()
        // Values within 0.001 of zero give a straight line rather than a huge radius. Positive
        // values bend the arc one way and negative values bend it the other way.
        if (value >= 0.001f) {
            // The radius and sweep are chosen so the arc length is exactly width. For value 0.25,
            // the radius is width·4/(2π) = 2·width/π and the sweep is 90°, so the length is
            // (2·width/π)·(π/2) = width. Value 1 gives a full circle whose circumference is width.
            val radius = width * abs(1f / value) / PI.toFloat() / 2f
            val angle = 360f / abs(1f / value)
            // The oval's top touches y = 0 and is centred on x = width/2. A start angle of
            // −angle/2 − 90 makes the sweep symmetric about the top point (−90° is up, because y
            // points down).
            path.addArc(width / 2f - radius, 0f, width / 2f + radius, radius * 2f, -angle / 2f - 90f, angle)
        } else if (value <= -0.001f) {
            val radius = width * abs(1f / value) / PI.toFloat() / 2f
            val angle = 360f / abs(1f / value)
            // This is the mirror case: the oval sits above y = 0 with its bottom at y = 0. The
            // sweep is negative and starts at angle/2 + 90, so it stays symmetric about the bottom
            // point (90°).
            path.addArc(width / 2f - radius, -radius * 2f, width / 2f + radius, 0f, angle / 2f + 90f, -angle)
        } else {
            // The flat case is the only use of height: a horizontal line of length width, so
            // generatePath then scales it by 1.
            path.moveTo(0f, height / 2f)
            path.lineTo(width, height / 2f)
        }
        return path
    }

    /**
     * This is a fixed spiral that ignores value. The cubic endpoints circle a point near x 26.2
     * with a shrinking radius, from (57.5, 23.6) inward to (26.2, 23.6). generatePath sets only
     * its overall length.
     */
    private fun generateSpiralPath(): Path {
        val path = Path()
        path.moveTo(57.5f, 23.6f)
        path.cubicTo(57.1f, 31.8f, 53.4f, 39.4f, 47.4f, 44.8f)
        path.cubicTo(41.7f, 49.9f, 34.1f, 52.7f, 26.2f, 52.3f)
        path.cubicTo(18.8f, 51.9f, 11.8f, 48.6f, 6.8f, 43.0f)
        path.cubicTo(2.1f, 37.7f, -0.4f, 30.7f, 0.1f, 23.6f)
        path.cubicTo(0.5f, 16.8f, 3.5f, 10.5f, 8.6f, 6.0f)
        path.cubicTo(13.4f, 1.8f, 19.7f, -0.4f, 26.2f, 0.1f)
        path.cubicTo(32.2f, 0.5f, 37.9f, 3.2f, 41.9f, 7.9f)
        path.cubicTo(45.6f, 12.2f, 47.5f, 17.8f, 47.1f, 23.6f)
        path.cubicTo(46.6f, 28.9f, 44.2f, 33.9f, 40.0f, 37.4f)
        path.cubicTo(36.2f, 40.6f, 31.2f, 42.3f, 26.2f, 41.8f)
        path.cubicTo(21.5f, 41.4f, 17.2f, 39.2f, 14.2f, 35.6f)
        path.cubicTo(11.4f, 32.2f, 10.0f, 27.9f, 10.5f, 23.6f)
        path.cubicTo(10.9f, 19.6f, 12.9f, 15.9f, 16.0f, 13.4f)
        path.cubicTo(18.9f, 11.1f, 22.5f, 10.0f, 26.2f, 10.5f)
        path.cubicTo(29.5f, 10.9f, 32.5f, 12.6f, 34.5f, 15.3f)
        path.cubicTo(36.3f, 17.7f, 37.1f, 20.7f, 36.6f, 23.6f)
        path.cubicTo(36.2f, 26.2f, 34.8f, 28.6f, 32.6f, 30.0f)
        path.cubicTo(30.7f, 31.4f, 28.4f, 31.9f, 26.2f, 31.4f)
        path.cubicTo(24.2f, 31.0f, 22.5f, 29.8f, 21.6f, 28.2f)
        path.cubicTo(20.7f, 26.7f, 20.5f, 25.0f, 20.9f, 23.6f)
        path.cubicTo(21.4f, 22.2f, 22.3f, 21.2f, 23.4f, 20.8f)
        path.cubicTo(24.4f, 20.4f, 25.4f, 20.5f, 26.2f, 21.0f)
        path.cubicTo(26.8f, 21.4f, 27.2f, 22.1f, 27.1f, 22.6f)
        path.cubicTo(27.0f, 23.2f, 26.6f, 23.6f, 26.2f, 23.6f)
        return path
    }

    /**
     * This is a fixed open stroke from (1, 29) to (43, 1): a line, two small S-shaped cubic bumps,
     * then another line. value has no effect on it.
     */
    private fun generateCustomPath(): Path {
        val path = Path()
        path.moveTo(1f, 29f)
        path.lineTo(8f, 15f)
        path.cubicTo(9.9f, 11.1f, 14.6f, 9.6f, 18.5f, 11.5f)
        path.cubicTo(20f, 12.3f, 21.2f, 13.5f, 22f, 15f)
        path.cubicTo(23.9f, 18.9f, 28.6f, 20.4f, 32.5f, 18.5f)
        path.cubicTo(34f, 17.7f, 35.2f, 16.5f, 36f, 15f)
        path.lineTo(43f, 1f)
        return path
    }

    // --- Segment-based generation ---

    private fun generateSegmentPath(segments: List<PathSegment>, value: Float): Path {
        val path = Path()
        if (segments.isEmpty()) return path
        // value picks the start point by truncation and is clamped to the list. With 10 segments
        // and value 0.5, 0.5·9 = 4.5 becomes 4. Values of 1 or more pick the last point. Negative
        // values truncate toward zero and then clamp to 0.
        val startIndex = ((value * (segments.size - 1)).toInt()).coerceIn(0, segments.size - 1)
        path.moveTo(segments[startIndex].point.x, segments[startIndex].point.y)
        for (i in segments.indices) {
            // The loop runs size times from startIndex + 1 and wraps with the modulo, so the last
            // step lands back on segments[startIndex]. The outline closes by drawing rather than
            // by close(), and the start point must be a real corner or edge point.
            val current = segments[(i + startIndex + 1) % segments.size]
            val cp1 = current.controlPoint1
            val cp2 = current.controlPoint2
            // A segment's control points describe the curve that ends at its own point. A segment
            // missing either control point is reached with a straight line, including the first
            // list entry when the trace wraps onto it.
            if (cp1 != null && cp2 != null) {
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, current.point.x, current.point.y)
            } else {
                path.lineTo(current.point.x, current.point.y)
            }
        }
        return path
    }

    // --- Shape segment definitions ---

    private fun p(x: Float, y: Float) = PointF(x, y)

    /**
     * The midpoints along each edge let value start the trace partway along a side. The repeated
     * (0, 0) entries at the end only add zero-length lines, so they do not change the measured
     * length.
     */
    private fun rectangleSegments() = listOf(
        PathSegment(p(0.00f, 0.00f)), PathSegment(p(24.35f, 0.00f)), PathSegment(p(48.56f, 0.00f)),
        PathSegment(p(48.56f, 22.75f)), PathSegment(p(48.56f, 45.50f)),
        PathSegment(p(48.56f, 68.25f)), PathSegment(p(48.56f, 90.79f)),
        PathSegment(p(24.35f, 90.79f)), PathSegment(p(0.00f, 90.79f)),
        PathSegment(p(0.00f, 68.25f)), PathSegment(p(0.00f, 45.50f)),
        PathSegment(p(0.00f, 22.75f)), PathSegment(p(0.00f, 0.00f)), PathSegment(p(0.00f, 0.00f)),
    )

    /**
     * Three straight corners and no curves. With value ≥ 0.5 the start index becomes 1, the apex.
     */
    private fun triangleSegments() = listOf(
        PathSegment(p(58.42f, 68.50f)), PathSegment(p(87.00f, 19.00f)), PathSegment(p(115.58f, 68.50f)),
    )

    /**
     * This has the same layout as the rectangle: edge midpoints plus a repeated closing corner,
     * all joined with straight lines.
     */
    private fun squareSegments() = listOf(
        PathSegment(p(0.0f, 60.0f)), PathSegment(p(0.0f, 30.1f)), PathSegment(p(0.0f, 0.0f)),
        PathSegment(p(30.07f, 0.0f)), PathSegment(p(60.0f, 0.0f)), PathSegment(p(60.0f, 30.1f)),
        PathSegment(p(60.0f, 60.0f)), PathSegment(p(30.07f, 60.0f)),
        PathSegment(p(0.0f, 60.0f)), PathSegment(p(0.0f, 60.0f)),
    )

    /**
     * The long edges are straight; each corner is a short pair of cubics, which rounds it.
     */
    private fun rombusSegments() = listOf(
        PathSegment(p(33.6f, 88.0f)),
        PathSegment(p(32.3f, 87.0f), p(33.0f, 88.0f), p(32.7f, 87.5f)),
        PathSegment(p(2.5f, 46.3f)),
        PathSegment(p(2.0f, 44.9f), p(2.1f, 45.8f), p(2.0f, 45.4f)),
        PathSegment(p(2.5f, 43.4f), p(2.0f, 44.4f), p(2.1f, 44.0f)),
        PathSegment(p(32.3f, 2.8f)),
        PathSegment(p(33.6f, 1.8f), p(32.7f, 2.3f), p(33.0f, 1.8f)),
        PathSegment(p(34.9f, 2.8f), p(34.2f, 1.8f), p(34.5f, 2.3f)),
        PathSegment(p(64.7f, 43.4f)),
        PathSegment(p(65.2f, 44.9f), p(65.1f, 44.0f), p(65.2f, 44.4f)),
        PathSegment(p(64.7f, 46.3f), p(65.2f, 45.4f), p(65.1f, 45.8f)),
        PathSegment(p(34.9f, 87.0f)),
        PathSegment(p(33.6f, 88.0f), p(34.5f, 87.5f), p(34.2f, 88.0f)),
    )

    /**
     * There is a straight run from the tip to the right side, cubics around the base, and a
     * straight line back to the tip. The duplicated (4.8, 47.0) adds a zero-length step.
     */
    private fun dropSegments() = listOf(
        PathSegment(p(26.5f, 3.6f)), PathSegment(p(47.3f, 45.1f)),
        PathSegment(p(50.8f, 57.7f), p(49.5f, 48.8f), p(50.8f, 53.1f)),
        PathSegment(p(26.6f, 82.0f), p(50.8f, 71.1f), p(39.9f, 82.0f)),
        PathSegment(p(2.3f, 57.7f), p(13.2f, 82.0f), p(2.3f, 71.1f)),
        PathSegment(p(4.8f, 47.0f), p(2.3f, 53.9f), p(3.2f, 50.2f)),
        PathSegment(p(4.8f, 47.0f)),
        PathSegment(p(26.5f, 3.6f)),
    )

    /**
     * This is a rounded box whose tail reaches down to (17.1, 61.9), which is also the start and
     * end point.
     */
    private fun speechBoxSegments() = listOf(
        PathSegment(p(17.1f, 61.9f)), PathSegment(p(17.1f, 51.9f)),
        PathSegment(p(16.3f, 51.2f), p(17.1f, 51.4f), p(16.8f, 51.2f)),
        PathSegment(p(12.4f, 51.2f)),
        PathSegment(p(2.1f, 40.9f), p(6.2f, 51.2f), p(2.1f, 47.1f)),
        PathSegment(p(2.1f, 12.0f)),
        PathSegment(p(12.4f, 1.7f), p(2.1f, 5.8f), p(6.2f, 1.7f)),
        PathSegment(p(58.0f, 1.7f)),
        PathSegment(p(68.3f, 12.0f), p(64.1f, 1.7f), p(68.3f, 5.8f)),
        PathSegment(p(68.3f, 40.9f)),
        PathSegment(p(58.0f, 51.2f), p(68.3f, 47.1f), p(64.1f, 51.2f)),
        PathSegment(p(30.5f, 51.2f)),
        PathSegment(p(28.6f, 52.0f), p(29.7f, 51.2f), p(29.3f, 51.3f)),
        PathSegment(p(17.1f, 61.9f)),
    )

    /**
     * Nearly every step is a cubic; only the first entry is reached by a line, and that line has
     * zero length because the last point equals it.
     */
    private fun speechBalloonSegments() = listOf(
        PathSegment(p(12.4f, 53.8f)),
        PathSegment(p(12.3f, 53.4f), p(12.1f, 53.8f), p(12.1f, 53.6f)),
        PathSegment(p(17.0f, 46.8f), p(13.5f, 52.0f), p(15.8f, 49.4f)),
        PathSegment(p(16.7f, 45.7f), p(17.3f, 46.3f), p(17.1f, 45.9f)),
        PathSegment(p(2.2f, 25.3f), p(7.9f, 41.7f), p(2.2f, 34.1f)),
        PathSegment(p(31.2f, 1.9f), p(2.2f, 12.4f), p(15.1f, 1.9f)),
        PathSegment(p(60.2f, 25.3f), p(47.3f, 1.9f), p(60.2f, 12.4f)),
        PathSegment(p(31.2f, 48.8f), p(60.2f, 38.3f), p(47.3f, 48.8f)),
        PathSegment(p(26.5f, 48.5f), p(29.6f, 48.8f), p(28.0f, 48.7f)),
        PathSegment(p(25.2f, 48.8f), p(26.1f, 48.5f), p(25.5f, 48.5f)),
        PathSegment(p(12.4f, 53.8f), p(20.1f, 51.5f), p(14.7f, 53.8f)),
    )

    /**
     * The top dip between the lobes and the bottom tip are each made from short cubic pairs around
     * x ≈ 32.7.
     */
    private fun heartSegments() = listOf(
        PathSegment(p(2.2f, 18.6f)), PathSegment(p(18.0f, 1.6f), p(2.2f, 8.5f), p(8.9f, 1.6f)),
        PathSegment(p(31.3f, 10.2f), p(24.3f, 1.6f), p(28.7f, 5.5f)),
        PathSegment(p(32.7f, 11.3f), p(31.8f, 11.0f), p(32.2f, 11.3f)),
        PathSegment(p(34.1f, 10.2f), p(33.2f, 11.3f), p(33.6f, 11.0f)),
        PathSegment(p(47.4f, 1.6f), p(36.7f, 5.5f), p(41.0f, 1.6f)),
        PathSegment(p(63.2f, 18.6f), p(56.5f, 1.6f), p(63.2f, 8.5f)),
        PathSegment(p(33.1f, 56.4f), p(63.2f, 31.7f), p(49.7f, 45.4f)),
        PathSegment(p(32.7f, 56.6f), p(33.0f, 56.5f), p(32.8f, 56.6f)),
        PathSegment(p(32.2f, 56.4f), p(32.6f, 56.6f), p(32.4f, 56.5f)),
        PathSegment(p(2.2f, 18.6f), p(15.7f, 45.4f), p(2.2f, 31.7f)),
    )

    /**
     * Six straight-edged vertices, traced in list order.
     */
    private fun polygon6Segments() = listOf(
        PathSegment(p(87.00f, 19.00f)), PathSegment(p(115.58f, 35.50f)),
        PathSegment(p(115.58f, 68.50f)), PathSegment(p(87.00f, 85.00f)),
        PathSegment(p(58.42f, 68.50f)), PathSegment(p(58.42f, 35.50f)),
    )

    /**
     * Five straight-edged vertices, traced in list order.
     */
    private fun polygon5Segments() = listOf(
        PathSegment(p(67.6f, 78.7f)), PathSegment(p(55.62f, 41.8f)),
        PathSegment(p(87.00f, 19.00f)), PathSegment(p(118.38f, 41.8f)),
        PathSegment(p(106.4f, 78.7f)),
    )

    /**
     * Ten straight-line points, traced in list order.
     */
    private fun starSegments() = listOf(
        PathSegment(p(91.5f, 29.0f)), PathSegment(p(100.4f, 49.26f)),
        PathSegment(p(122.41f, 51.46f)), PathSegment(p(105.89f, 66.18f)),
        PathSegment(p(110.6f, 87.79f)), PathSegment(p(91.5f, 76.63f)),
        PathSegment(p(72.4f, 87.79f)), PathSegment(p(77.11f, 66.18f)),
        PathSegment(p(60.59f, 51.46f)), PathSegment(p(82.6f, 49.26f)),
    )

    /**
     * The side edges are cubics with their control points on the edge lines, so they draw
     * straight. With startIndex 0, the wrap to the first entry draws the straight bottom edge from
     * (42.59, 93.71) back to (0, 93.71). The repeated (21.3, 0) adds a zero-length step at the
     * top.
     */
    private fun santaBarbaraSegments() = listOf(
        PathSegment(p(0.0f, 93.71f)), PathSegment(p(0.0f, 55.0f), p(0.0f, 76.51f), p(0.0f, 63.6f)),
        PathSegment(p(0.0f, 21.3f), p(0.0f, 47.51f), p(0.0f, 36.28f)),
        PathSegment(p(21.3f, 0.0f), p(0.0f, 9.53f), p(9.53f, 0.0f)),
        PathSegment(p(21.3f, 0.0f)),
        PathSegment(p(42.59f, 21.3f), p(33.06f, 0.0f), p(42.59f, 9.53f)),
        PathSegment(p(42.59f, 55.0f), p(42.59f, 36.28f), p(42.59f, 47.51f)),
        PathSegment(p(42.59f, 93.71f), p(42.59f, 63.6f), p(42.59f, 76.51f)),
    )

    /**
     * Eight cubics around the outline. The last point repeats the first, so the line to the first
     * entry has zero length when startIndex is 0.
     */
    private fun ovalSegments() = listOf(
        PathSegment(p(21.40f, 0.00f)),
        PathSegment(p(36.52f, 11.72f), p(27.3f, 0.0f), p(32.65f, 4.48f)),
        PathSegment(p(42.79f, 40.00f), p(40.4f, 18.95f), p(42.79f, 28.95f)),
        PathSegment(p(36.52f, 68.28f), p(42.79f, 51.05f), p(40.4f, 61.05f)),
        PathSegment(p(21.40f, 80.00f), p(32.65f, 75.52f), p(27.3f, 80.0f)),
        PathSegment(p(6.27f, 68.28f), p(15.49f, 80.0f), p(10.14f, 75.52f)),
        PathSegment(p(0.00f, 40.00f), p(2.39f, 61.05f), p(0.0f, 51.05f)),
        PathSegment(p(6.27f, 11.72f), p(0.0f, 28.95f), p(2.39f, 18.95f)),
        PathSegment(p(21.40f, 0.00f), p(10.14f, 4.48f), p(15.49f, 0.0f)),
    )

    /**
     * The crescent outline is made entirely of cubics, and it ends where it began at (2, 31).
     */
    private fun moonSegments() = listOf(
        PathSegment(p(2.00f, 31.00f)),
        PathSegment(p(19.40f, 3.30f), p(2.0f, 19.1f), p(9.0f, 8.0f)),
        PathSegment(p(17.30f, 15.40f), p(18.1f, 6.8f), p(17.3f, 11.3f)),
        PathSegment(p(49.60f, 46.80f), p(17.3f, 34.8f), p(29.7f, 46.8f)),
        PathSegment(p(59.90f, 45.30f), p(53.4f, 46.8f), p(57.2f, 46.3f)),
        PathSegment(p(32.70f, 61.80f), p(54.6f, 55.5f), p(44.2f, 61.8f)),
        PathSegment(p(2.00f, 31.00f), p(15.0f, 61.8f), p(2.0f, 48.7f)),
    )

    /**
     * Straight edges with midpoints, plus one cubic on each corner, give a rounded rectangle.
     */
    private fun storiesSegments() = listOf(
        PathSegment(p(5.5f, 1.5f)), PathSegment(p(27.2f, 1.5f)), PathSegment(p(48.7f, 1.5f)),
        PathSegment(p(52.7f, 5.5f), p(50.9f, 1.5f), p(52.7f, 3.3f)),
        PathSegment(p(52.7f, 47.1f)), PathSegment(p(52.7f, 88.5f)),
        PathSegment(p(48.7f, 92.5f), p(52.7f, 90.7f), p(50.9f, 92.5f)),
        PathSegment(p(27.2f, 92.5f)), PathSegment(p(5.5f, 92.5f)),
        PathSegment(p(1.5f, 88.5f), p(3.3f, 92.5f), p(1.5f, 90.7f)),
        PathSegment(p(1.5f, 47.1f)), PathSegment(p(1.5f, 5.5f)),
        PathSegment(p(5.5f, 1.5f), p(1.5f, 3.3f), p(3.3f, 1.5f)),
    )

    /**
     * The rounded body has a notch that rises to the apex (38.6, 3.2) between x 29.9 and 47.2
     * along the top edge.
     */
    private fun popupHintSegments() = listOf(
        PathSegment(p(38.6f, 3.2f)),
        PathSegment(p(46.0f, 14.5f)),
        PathSegment(p(47.2f, 15.2f), p(46.3f, 14.9f), p(46.6f, 15.2f)),
        PathSegment(p(63.6f, 15.2f)),
        PathSegment(p(74.8f, 26.4f), p(70.2f, 15.2f), p(74.8f, 19.6f)),
        PathSegment(p(74.8f, 58.1f)),
        PathSegment(p(63.6f, 69.4f), p(74.8f, 64.9f), p(70.2f, 69.4f)),
        PathSegment(p(13.6f, 69.4f)),
        PathSegment(p(2.3f, 58.1f), p(6.7f, 69.4f), p(2.3f, 64.9f)),
        PathSegment(p(2.3f, 26.4f)),
        PathSegment(p(13.6f, 15.2f), p(2.3f, 19.6f), p(6.7f, 15.2f)),
        PathSegment(p(29.9f, 15.2f)),
        PathSegment(p(31.1f, 14.5f), p(30.6f, 15.2f), p(30.9f, 14.9f)),
        PathSegment(p(38.6f, 3.2f)),
    )

    /**
     * The three corners are each rounded by cubic pairs, and the edges between them are straight.
     */
    private fun triangleRoundSegments() = listOf(
        PathSegment(p(8.3f, 67.9f)),
        PathSegment(p(1.7f, 61.2f), p(4.4f, 67.9f), p(1.7f, 64.8f)),
        PathSegment(p(2.5f, 57.8f), p(1.7f, 60.2f), p(1.9f, 59.1f)),
        PathSegment(p(32.3f, 5.0f)),
        PathSegment(p(38.0f, 1.8f), p(33.5f, 2.9f), p(35.8f, 1.8f)),
        PathSegment(p(43.7f, 5.0f), p(40.3f, 1.8f), p(42.5f, 2.8f)),
        PathSegment(p(73.5f, 57.8f)),
        PathSegment(p(74.4f, 61.2f), p(74.1f, 59.0f), p(74.4f, 60.2f)),
        PathSegment(p(67.8f, 67.9f), p(74.4f, 64.8f), p(71.7f, 67.9f)),
        PathSegment(p(8.3f, 67.9f)),
    )
}
