package com.peltalia.leto.features.collage.domain.layout

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import com.peltalia.leto.features.collage.domain.models.CollageDividerDef
import com.peltalia.leto.features.collage.domain.models.CollageElement
import com.peltalia.leto.features.collage.domain.models.CollageElementTransform

/**
 * Resolves mask expressions for elements and dividers.
 * Produces final positioned mask Paths.
 */
object MaskResolver {

    data class Result(
        val masks: Map<String, Path>,
        val dividerPaths: List<Path>
    )

    /**
     * Fit a design-aspect rectangle inside a canvas rectangle.
     */
    private fun aspectFitRect(designRatio: Float, canvasRect: RectF): RectF {
        /**
         * Degenerate input returns the canvas rect itself, not a copy.
         */
        if (canvasRect.width() <= 0f || canvasRect.height() <= 0f || designRatio <= 0f) return canvasRect
        val canvasRatio = canvasRect.width() / canvasRect.height()
        /**
         * Example: a 400x200 canvas (ratio 2) with design ratio 1 gives a 200-wide rect spanning x
         * 100..300.
         */
        return if (canvasRatio > designRatio) {
            val fittedW = canvasRect.height() * designRatio
            val half = fittedW / 2f
            RectF(canvasRect.centerX() - half, canvasRect.top, canvasRect.centerX() + half, canvasRect.bottom)
        } else {
            val fittedH = canvasRect.width() / designRatio
            val half = fittedH / 2f
            RectF(canvasRect.left, canvasRect.centerY() - half, canvasRect.right, canvasRect.centerY() + half)
        }
    }

    fun resolve(
        elements: List<CollageElement>,
        dividers: List<CollageDividerDef>?,
        params: Map<String, Float>?,
        splitRatio: Float,
        elementTransforms: Map<String, CollageElementTransform> = emptyMap(),
        designRatio: Float? = null,
        rect: RectF
    ): Result {
        // If a designRatio is set, evaluate masks in an aspect-fit rect inside the canvas rect.
        // Clip masks still use the full canvas rect.
        val fitRect = if (designRatio != null && designRatio > 0f) {
            aspectFitRect(designRatio, rect)
        } else {
            rect
        }

        val parms = params ?: emptyMap()

        // Cache for resolved paths to handle clip references
        val cache = mutableMapOf<String, Path>()
        // Growing the rect 1 px on every side puts coordinates 0 and 1 one pixel outside the
        // fitted rect.
        val margin = 1f
        val maskRect = RectF(fitRect.left - margin, fitRect.top - margin, fitRect.right + margin, fitRect.bottom + margin)

        // Pass 1: resolve all non-clip masks
        for (element in elements) {
            val mask = element.mask ?: continue
            // "!" marks a clip mask; these wait for pass 2 so their referenced mask is already
            // parsed and transformed.
            if (mask.startsWith("!")) continue

            val uniform = element.maskScale == "uniform"
            // splitRatio is passed as both r and the uniform scale.
            val parsed = PathBuilder.parse(mask, splitRatio, parms, maskRect, uniform, splitRatio)
            val path = parsed.buildPath()
            cache[element.id] = path
        }

        // Apply transforms: translate + scale mask paths (uniform scale around center,
        // offset in fractions of the fitted rect dimensions)
        for ((id, transform) in elementTransforms) {
            // Only masks cached in pass 1 are transformed; clip masks are built afterwards from
            // the moved shape.
            if (transform.isIdentity) continue
            val originalPath = cache[id] ?: continue
            val bounds = RectF()
            originalPath.computeBounds(bounds, true)

            val matrix = Matrix()
            // Translate center to origin, scale uniform, translate back + offset in px
            matrix.postTranslate(-bounds.centerX(), -bounds.centerY())
            matrix.postScale(transform.scale, transform.scale)
            matrix.postTranslate(
                bounds.centerX() + transform.offsetX * fitRect.width(),
                bounds.centerY() + transform.offsetY * fitRect.height()
            )

            val transformed = Path()
            originalPath.transform(matrix, transformed)
            cache[id] = transformed
        }

        // Pass 2: resolve clip masks (negation of another element's mask)
        for (element in elements) {
            val mask = element.mask ?: continue
            if (!mask.startsWith("!")) continue

            val refId = mask.substring(1)
            // An unknown reference leaves the element with no mask.
            val refPath = cache[refId] ?: continue

            // Build clip mask: full canvas minus the referenced element's area
            val clipPath = Path().apply {
                // With EVEN_ODD, the referenced area inside the rect becomes a hole.
                fillType = Path.FillType.EVEN_ODD
                // Clip masks span the full canvas rect, not the fitted rect.
                addRect(RectF(rect), Path.Direction.CW)
                addPath(refPath)
            }
            cache[element.id] = clipPath
        }

        // Resolve dividers
        val dividerPaths = mutableListOf<Path>()
        if (dividers != null) {
            for (div in dividers) {
                if (div.path != null) {
                    // Divider paths are always parsed non-uniform with scale 1.
                    val parsed = PathBuilder.parse(div.path, splitRatio, parms, maskRect)
                    dividerPaths.add(parsed.buildPath())
                } else if (div.ref != null) {
                    // Refs are looked up after pass 2, so they can name clip or transformed masks;
                    // unknown refs are dropped.
                    cache[div.ref]?.let { dividerPaths.add(it) }
                }
            }
        }

        return Result(masks = cache, dividerPaths = dividerPaths)
    }
}
