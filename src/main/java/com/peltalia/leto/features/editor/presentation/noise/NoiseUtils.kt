/*
 * Applies one of five bitmap effects, chosen by a noise style's type and scaled by its intensity.
 * Grain and dither change each pixel's RGB by random amounts. The three pixellation modes first
 * bin pixels into square, offset-column or seed-based cells, sum the RGB of pixels with nonzero
 * alpha per cell, and then paint each pixel with its cell's average. Every path reads the source
 * through getPixels, works on IntArray copies and writes a new bitmap, so the source is never
 * changed and each pixel's own alpha is kept. Fixed random seeds give the same output for the same
 * input on every call.
 */
package com.peltalia.leto.features.editor.presentation.noise

import android.graphics.Bitmap
import android.graphics.Color
import com.peltalia.leto.features.editor.domain.models.project.scene.NoiseStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.NoiseType
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Utility for applying noise and pixellation effects to bitmaps.
 *
 * Every [NoiseType] is driven by the style's intensity; dither and film noise
 * also take a [density] factor (values below 1 are treated as 1).
 */
object NoiseUtils {

    /**
     * Reference canvas size used as the base for the density factor.
     */
    const val NOISE_REFERENCE_SIZE = 400f

    /**
     * Entry point for all effects: it returns a new bitmap, and the caller owns that result
     * separately from the source.
     */
    fun applyNoise(
        source: Bitmap,
        style: NoiseStyle,
        density: Float = 1f,
    ): Bitmap {
        // Zero or negative intensity skips every effect and returns a mutable copy, so callers
        // still get a distinct bitmap they can draw on.
        if (style.intensity <= 0f) return source.copy(source.config ?: Bitmap.Config.ARGB_8888, true)
        // The when lists every NoiseType constant, so it returns a value without an else branch.
        return when (style.type) {
            NoiseType.NOISE -> applyFilmNoise(source, style.intensity, density)
            NoiseType.PIXELLATE -> applyPixellate(source, style.intensity, density)
            NoiseType.HEXAGON_PIXELLATE -> applyHexagonPixellate(
                source,
                style.intensity,
                density
            )

            NoiseType.CRYSTALLIZE -> applyCrystallize(source, style.intensity, density)
            NoiseType.DITHER -> applyDither(source, style.intensity, density)
        }
    }

    // ── DITHER ────────────────────────────────────────────────────────────────

    /**
     * Random dither with a fixed seed.
     * The same random offset is added to all RGB channels of a pixel.
     *
     * [density] above 1 widens the spread (more visible dithering).
     */
    private fun applyDither(source: Bitmap, intensity: Float, density: Float = 1f): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)

        // Spread: 80 * intensity, scaled by density (at least 1), capped at 200.
        val baseSpread = (80 * intensity * density.coerceAtLeast(1f)).toInt().coerceAtMost(200)
        // A fixed seed makes repeated renders of the same bitmap match. Transparent pixels draw no
        // number, so the offsets depend on the alpha layout.
        val rng = Random(42)

        for (i in pixels.indices) {
            val c = pixels[i]
            val a = Color.alpha(c)
            // Fully transparent pixels are left as they are, so the dither never adds colour to
            // empty areas.
            if (a == 0) continue
            // Single random offset applied to all RGB channels (all-channel dither):
            val offset = rng.nextInt(-baseSpread, baseSpread + 1)
            // An offset of +40 on (250, 100, 10) gives (255, 140, 50); clamping keeps each channel
            // within 0 to 255.
            val r = (Color.red(c) + offset).coerceIn(0, 255)
            val g = (Color.green(c) + offset).coerceIn(0, 255)
            val b = (Color.blue(c) + offset).coerceIn(0, 255)
            pixels[i] = Color.argb(a, r, g, b)
        }

        val out = Bitmap.createBitmap(w, h, source.config ?: Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    // ── FILM NOISE ────────────────────────────────────────────────────────────

    /**
     * Per-pixel grain: lightened / darkened / brightness-shifted pixels.
     * Probabilities scale with intensity; the lighten/darken strength also
     * scales with density.
     */
    private fun applyFilmNoise(source: Bitmap, intensity: Float, density: Float = 1f): Bitmap {
        val w = source.width
        val h = source.height
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        // A fixed seed makes the grain pattern repeatable. Each pixel draws one, two or three
        // numbers, depending on which branch it takes.
        val rng = Random(13)

        // The first draw lightens with probability whiteT, for example 15% at intensity 1. Only
        // the remaining pixels make a second draw against blackT, so about 0.85 × 12% ≈ 10% get
        // darkened.
        val whiteT = 0.15f * intensity
        val blackT = 0.12f * intensity
        // At intensity 1 and density 1, tint is 0.6: lightening adds 153 to each channel and
        // darkening scales by 0.58. At density 2, tint caps at 1, so lightened pixels reach 255
        // and darkened ones scale by 0.3.
        val tint = (0.6f * intensity * density.coerceAtLeast(1f)).coerceAtMost(1f)

        for (i in pixels.indices) {
            val c = pixels[i]
            val a = Color.alpha(c)
            if (a == 0) continue
            val r = Color.red(c)
            val g = Color.green(c)
            val b = Color.blue(c)
            val roll = rng.nextFloat()
            pixels[i] = when {
                roll > 1f - whiteT -> {
                    val t = (255 * tint).toInt()
                    Color.argb(a, min(255, r + t), min(255, g + t), min(255, b + t))
                }

                rng.nextFloat() > 1f - blackT -> {
                    val k = 1f - 0.7f * tint
                    Color.argb(a, (r * k).toInt().coerceIn(0, 255), (g * k).toInt().coerceIn(0, 255), (b * k).toInt().coerceIn(0, 255))
                }

                else -> {
                    // All other pixels get a small brightness shift, truncated toward zero, of up
                    // to ±20 at intensity 1.
                    val delta = ((rng.nextFloat() - 0.5f) * intensity * 40f).toInt()
                    Color.argb(a, (r + delta).coerceIn(0, 255), (g + delta).coerceIn(0, 255), (b + delta).coerceIn(0, 255))
                }
            }
        }

        val out = Bitmap.createBitmap(w, h, source.config ?: Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    // ── HEXAGON PIXELLATE ─────────────────────────────────────────────────────

    /**
     * Hexagonal pixellation: each pixel takes the average opaque colour of its hex cell.
     */
    private fun applyHexagonPixellate(source: Bitmap, intensity: Float, density: Float): Bitmap {
        val w = source.width
        val h = source.height
        // Cell size follows the mean side length. A 400×400 bitmap at intensity 1 gives 400/30 ≈
        // 13.3, and 3 is the minimum.
        val scale = max(3f, (w + h) / 2f / 30f * intensity)
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val outPixels = IntArray(w * h)

        // With scale 13.3, hW ≈ 26.7 and hH ≈ 23.1. Columns then advance by 0.75 × hW = 20 px, and
        // odd columns shift down by half a row.
        val hW = scale * 2f
        val hH = scale * sqrt(3f)

        // Sums use Long because an Int sum of 255 per pixel would overflow above about 8.4 million
        // pixels in one cell.
        data class HexCell(var rSum: Long = 0, var gSum: Long = 0, var bSum: Long = 0, var opaqueCount: Int = 0)
        data class CellAvg(val r: Int, val g: Int, val b: Int)

        val map = HashMap<Long, HexCell>()

        for (y in 0 until h) {
            for (x in 0 until w) {
                val cX = (x / (hW * 0.75f)).toInt()
                val offset = if (cX % 2 != 0) hH / 2f else 0f
                val cY = ((y - offset) / hH).toInt()
                // The column goes in the high 32 bits and the row in the low 32. The mask stops a
                // negative row from sign-extending over the column bits.
                val key = (cY.toLong() and 0xFFFFFFFFL) or (cX.toLong() shl 32)
                val c = pixels[y * w + x]
                // Only pixels with nonzero alpha create or update a cell, so transparent pixels
                // never pull an average toward black.
                if (Color.alpha(c) > 0) {
                    val obj = map.getOrPut(key) { HexCell() }
                    obj.rSum += Color.red(c); obj.gSum += Color.green(c); obj.bSum += Color.blue(c); obj.opaqueCount++
                }
            }
        }

        val avgMap = HashMap<Long, CellAvg>()
        for ((k, v) in map) {
            if (v.opaqueCount > 0) avgMap[k] = CellAvg((v.rSum / v.opaqueCount).toInt(), (v.gSum / v.opaqueCount).toInt(), (v.bSum / v.opaqueCount).toInt())
        }

        for (y in 0 until h) {
            for (x in 0 until w) {
                val cX = (x / (hW * 0.75f)).toInt()
                val offset = if (cX % 2 != 0) hH / 2f else 0f
                val cY = ((y - offset) / hH).toInt()
                // The key must match the one built in the first pass bit for bit; otherwise the
                // lookups would miss and the pixels would turn black.
                val key = (cX.toLong() shl 32).or((cY.toLong() and 0xFFFFFFFFL))
                val alpha = Color.alpha(pixels[y * w + x])
                val avg = avgMap[key]
                // A missing average means every pixel in the cell had zero alpha, so the black
                // written here is fully transparent.
                outPixels[y * w + x] = if (avg != null) Color.argb(alpha, avg.r, avg.g, avg.b)
                else Color.argb(alpha, 0, 0, 0)
            }
        }

        val out = Bitmap.createBitmap(w, h, source.config ?: Bitmap.Config.ARGB_8888)
        out.setPixels(outPixels, 0, w, 0, 0, w, h)
        return out
    }

    // ── CRYSTALLIZE ───────────────────────────────────────────────────────────

    /**
     * Voronoi-tile pixellation: one randomly placed seed per square-grid cell;
     * each pixel receives the average opaque colour of all pixels sharing its
     * nearest seed.
     *
     * Uses a grid-indexed seed list so each pixel only checks the neighbouring cells.
     */
    private fun applyCrystallize(source: Bitmap, intensity: Float, density: Float): Bitmap {
        val w = source.width
        val h = source.height
        // Uses the same scale formula as the offset-column pixellation, so both modes give cells
        // of comparable size for a given intensity.
        val scale = max(3f, (w + h) / 2f / 30f * intensity)
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)

        // For 400×400 at intensity 1, cell = 26 and cols = rows = ceil(400/26) + 1 = 17, which
        // gives 289 seeds.
        val cell = (scale * 2).toInt()
        val cols = (w / cell.toFloat()).let { kotlin.math.ceil(it).toInt() } + 1
        val rows = (h / cell.toFloat()).let { kotlin.math.ceil(it).toInt() } + 1
        val rng = Random(7)

        data class Seed(
            val x: Int,
            val y: Int,
            var rSum: Long = 0,
            var gSum: Long = 0,
            var bSum: Long = 0,
            var opaqueCount: Int = 0
        )

        data class SeedAvg(val r: Int, val g: Int, val b: Int)

        // Seeds are added row by row, so seed (row, col) sits at index row × cols + col. The
        // neighbour search relies on this layout.
        val seeds = ArrayList<Seed>(cols * rows)
        for (row in 0 until rows) {
            for (col in 0 until cols) {
                // Each seed lies at a random offset inside its own grid square. Seeds in the extra
                // row and column are clamped onto the last pixel row or column.
                val sx = (col * cell + rng.nextInt(cell.coerceAtLeast(1))).coerceIn(0, w - 1)
                val sy = (row * cell + rng.nextInt(cell.coerceAtLeast(1))).coerceIn(0, h - 1)
                seeds += Seed(sx, sy)
            }
        }

        // Build pixel → nearest seed index using a flat array and a seed-ownership grid
        // indexed by (x/cell, y/cell) → seed index, then check only the 3×3 neighbourhood.
        // This reduces per-pixel work from O(cols*rows) to O(9) = O(1).
        val seedGrid = IntArray(w * h) // nearest seed index per pixel
        for (y in 0 until h) {
            for (x in 0 until w) {
                val gcX = x / cell
                val gcY = y / cell
                var bestSeed = 0
                var bestDist = Int.MAX_VALUE
                // Search 3×3 grid cells in seed-space
                for (sy in (gcY - 1)..(gcY + 1)) {
                    for (sx in (gcX - 1)..(gcX + 1)) {
                        // Squares outside the grid are skipped, which limits the search at the
                        // bitmap's edges to fewer than nine seeds.
                        if (sy !in 0 until rows || sx !in 0 until cols) continue
                        val si = sy * cols + sx
                        if (si >= seeds.size) continue
                        val seed = seeds[si]
                        val dx = x - seed.x
                        val dy = y - seed.y
                        val d2 = dx * dx + dy * dy
                        // The strict less-than keeps the first seed found among equally distant
                        // ones, scanning rows then columns.
                        if (d2 < bestDist) {
                            bestDist = d2
                            bestSeed = si
                        }
                    }
                }
                // The chosen seed index is stored per pixel, so the output pass needs no second
                // distance search.
                seedGrid[y * w + x] = bestSeed
                val px = pixels[y * w + x]
                if (Color.alpha(px) > 0) {
                    seeds[bestSeed].rSum += Color.red(px)
                    seeds[bestSeed].gSum += Color.green(px)
                    seeds[bestSeed].bSum += Color.blue(px)
                    seeds[bestSeed].opaqueCount++
                }
            }
        }

        // Seeds that no nonzero-alpha pixel chose have no average. Their pixels fall back to black
        // with their original alpha.
        val seedAvg = arrayOfNulls<SeedAvg>(seeds.size)
        for (i in seeds.indices) {
            val s = seeds[i]
            if (s.opaqueCount > 0) seedAvg[i] = SeedAvg(
                (s.rSum / s.opaqueCount).toInt(),
                (s.gSum / s.opaqueCount).toInt(),
                (s.bSum / s.opaqueCount).toInt(),
            )
        }

        val outPixels = IntArray(w * h)
        for (i in pixels.indices) {
            val alpha = Color.alpha(pixels[i])
            // seedGrid and pixels share the row-major index, so i addresses the same pixel in both
            // arrays.
            val avg = seedAvg[seedGrid[i]]
            outPixels[i] = if (avg != null) Color.argb(alpha, avg.r, avg.g, avg.b)
            else Color.argb(alpha, 0, 0, 0)
        }

        val out = Bitmap.createBitmap(w, h, source.config ?: Bitmap.Config.ARGB_8888)
        out.setPixels(outPixels, 0, w, 0, 0, w, h)
        return out
    }

    // ── PIXELLATE ─────────────────────────────────────────────────────────────

    private fun applyPixellate(source: Bitmap, intensity: Float, density: Float): Bitmap {
        val w = source.width
        val h = source.height
        // For 400×400 at intensity 1, the block is 13 px. The minimum of 2 keeps every block at
        // least 2×2.
        val block = max(2, ((w + h) / 2f / 30f * intensity).toInt())
        val pixels = IntArray(w * h)
        source.getPixels(pixels, 0, w, 0, 0, w, h)
        val outPixels = IntArray(w * h)

        var by = 0
        while (by < h) {
            var bx = 0
            while (bx < w) {
                var sumR = 0L; var sumG = 0L; var sumB = 0L; var n = 0
                // Blocks on the right and bottom edges are clipped. With w = 400 and a block of
                // 13, the last column of blocks starts at 390 and is 10 px wide.
                val bW = min(block, w - bx)
                val bH = min(block, h - by)
                for (dy in 0 until bH) {
                    for (dx in 0 until bW) {
                        val c = pixels[(by + dy) * w + (bx + dx)]
                        if (Color.alpha(c) > 0) {
                            sumR += Color.red(c); sumG += Color.green(c); sumB += Color.blue(c); n++
                        }
                    }
                }
                // A block with no pixels of nonzero alpha averages to 0, so it is written as
                // transparent black.
                val avgR = if (n > 0) (sumR / n).toInt() else 0
                val avgG = if (n > 0) (sumG / n).toInt() else 0
                val avgB = if (n > 0) (sumB / n).toInt() else 0
                for (dy in 0 until bH) {
                    for (dx in 0 until bW) {
                        val idx = (by + dy) * w + (bx + dx)
                        val a = Color.alpha(pixels[idx])
                        outPixels[idx] = Color.argb(a, avgR, avgG, avgB)
                    }
                }
                // The step is the full block size even when the block was clipped, which ends the
                // loop once bx reaches w.
                bx += block
            }
            by += block
        }

        val out = Bitmap.createBitmap(w, h, source.config ?: Bitmap.Config.ARGB_8888)
        out.setPixels(outPixels, 0, w, 0, 0, w, h)
        return out
    }
}
