package com.peltalia.leto.features.collage.domain.layout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface

/**
 * Renders custom text for collage templates.
 *
 * Pipeline:
 *  1. Load a real TTF/OTF font from assets.
 *  2. Rasterize the text as a bitmap (white fill, transparent BG).
 *  3. Scale-to-fill the canvas width (aspect-ratio preserved via scaleX == scaleY).
 *  4. Return the ARGB bitmap of the full canvas size.
 */
object CustomTextRenderer {

    // ------------------------------------------------------------------ //
    //  Available fonts
    // ------------------------------------------------------------------ //

    /**
     * Describes a bundled font asset.
     * @param displayName  name shown in the UI picker
     * @param fileName     path inside `assets/collage_fonts/`
     */
    data class CollageFont(val displayName: String, val fileName: String)

    val availableFonts: List<CollageFont> = listOf(
        CollageFont("On Wave", "onwave-script.otf"),
        CollageFont("Class Room", "classroomcursive.ttf"),
        CollageFont("Pacifico", "pacifico-regular.ttf"),
        CollageFont("Hello January", "hello_january_cyrillic-script.otf"),
        CollageFont("Petite Annagri", "petiteannagricyrillic-script.otf"),
        CollageFont("Xana Rosita", "xanarositacyrillic-regular.otf"),
        CollageFont("VeryBerry Pro", "veryberry_pro.otf"),
        CollageFont("Propisi", "propisi.ttf")
    )

    // ------------------------------------------------------------------ //
    //  Cache (avoid re-loading fonts)
    // ------------------------------------------------------------------ //

    private val typefaceCache = mutableMapOf<String, Typeface>()

    /**
     * Loads a [Typeface] from assets, caching the result.
     * Falls back to the system default if the asset cannot be loaded.
     */
    fun loadTypeface(context: Context, font: CollageFont): Typeface =
        typefaceCache.getOrPut(font.fileName) {
            /**
             * A failed load caches Typeface.DEFAULT under the file name, so that font is not
             * retried for the life of the object.
             */
            try {
                Typeface.createFromAsset(context.assets, "collage_fonts/${font.fileName}")
            } catch (_: Exception) {
                Typeface.DEFAULT
            }
        }

    // ------------------------------------------------------------------ //
    //  Text bitmap rendering
    // ------------------------------------------------------------------ //

    /**
     * Renders *text* into an ARGB_8888 bitmap of size [canvasWidth] × [canvasHeight].
     *
     * The text is:
     *  - Rotated by [angleDeg] around the glyph center
     *  - Scaled uniformly so its width fills the canvas width times [overshootFactor]
     *  - Centered on the canvas, then shifted vertically by [verticalOffset] px
     *
     * Drawing is: white fill, transparent background.
     *
     * @param text           The text string to render
     * @param typeface       Pre-loaded [Typeface]
     * @param canvasWidth    Pixel width of the target canvas region
     * @param canvasHeight   Pixel height of the target canvas region
     * @param angleDeg       Rotation angle in degrees (negative = counter-clockwise)
     * @param overshootFactor Overfill ratio applied to the canvas width
     * @param verticalOffset  Vertical nudge in pixels (positive = move down)
     */
    fun renderTextBitmap(
        text: String,
        typeface: Typeface,
        canvasWidth: Int,
        canvasHeight: Int,
        angleDeg: Float = -5f,
        overshootFactor: Float = 1.08f,
        verticalOffset: Float = 0f,
    ): Bitmap? {
        // Blank text would give an empty glyph path, and Bitmap.createBitmap rejects zero or
        // negative sizes.
        if (text.isBlank() || canvasWidth <= 0 || canvasHeight <= 0) return null

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        // ---- binary-search font size so text fits in the canvas height ----
        val verticalBudget = canvasHeight * 0.82f
        // The search looks for the largest size whose text bounds stay under 82% of the height,
        // e.g. 410 px for a 500 px canvas. After 25 halvings of the 10–2000 range, the step is
        // about 0.00006. If no tried size fits, fontSize keeps its starting 100.
        var lo = 10f
        var hi = 2000f
        var fontSize = 100f
        repeat(25) {
            val mid = (lo + hi) / 2f
            paint.textSize = mid
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            if (bounds.height() < verticalBudget) {
                lo = mid
                fontSize = mid
            } else {
                hi = mid
            }
        }
        // The final scale below sets the on-screen size, so this size mainly sets the outline
        // detail of the glyph path.
        paint.textSize = fontSize

        // ---- build glyph path and apply rotation + scale ----
        val glyphPath = Path()
        // The baseline is at y = 0, so the bounds have a negative top; the centre below is taken
        // from the real bounds.
        paint.getTextPath(text, 0, text.length, 0f, 0f, glyphPath)

        val rawBounds = RectF()
        glyphPath.computeBounds(rawBounds, true)
        // This also covers fonts that have no outlines for the given characters.
        if (rawBounds.width() <= 0f || rawBounds.height() <= 0f) return null

        val cx = rawBounds.centerX()
        val cy = rawBounds.centerY()

        // rotate around the glyph center
        val rotMatrix = Matrix().apply {
            // Moving to the origin first makes the rotation pivot on the glyph centre.
            postTranslate(-cx, -cy)
            postRotate(angleDeg)
        }
        glyphPath.transform(rotMatrix)

        val rotBounds = RectF()
        glyphPath.computeBounds(rotBounds, true)

        // uniform scale so width fills canvasWidth * overshootFactor
        val targetW = canvasWidth * overshootFactor
        // The scale is measured after rotation, so the tilted extent is what matches the target.
        // With a 1000 px canvas and 1.08, targetW is 1080; a 540 px wide path gets scale 2, and
        // about 40 px is clipped at each side. Height is not bounded here, so tall text can be
        // clipped vertically.
        val scale = targetW / rotBounds.width()
        val scaleMatrix = Matrix().apply { postScale(scale, scale) }
        glyphPath.transform(scaleMatrix)

        val scaledBounds = RectF()
        glyphPath.computeBounds(scaledBounds, true)

        // center on canvas + vertical nudge
        val tx = canvasWidth / 2f - scaledBounds.centerX()
        // Positive verticalOffset moves the text down, because canvas y grows downward.
        val ty = canvasHeight / 2f - scaledBounds.centerY() + verticalOffset
        val moveMatrix = Matrix().apply { postTranslate(tx, ty) }
        glyphPath.transform(moveMatrix)

        // ---- rasterize ----
        val bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Only the path is drawn, so paint.textSize has no further effect here.
        canvas.drawPath(glyphPath, paint)

        return bitmap
    }
}
