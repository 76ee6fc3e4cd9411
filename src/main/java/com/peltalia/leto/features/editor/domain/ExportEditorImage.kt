/*
 * Flattens an editor scene into one ARGB_8888 bitmap for export: the backdrop is drawn first,
 * center-cropped to fill the canvas, then each layer is drawn in scene order. A layer's pixels
 * come from re-rendering calligraphy text when that is possible, otherwise from its stored asset
 * file, decoded with downsampling and resized to the layer's size. renderSceneObject then chains
 * the effects; each step replaces the working bitmap and recycles the one it replaced. Layer sizes
 * are fractions of the canvas width, and positions are thousandths of the canvas width and height.
 */
package com.peltalia.leto.features.editor.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Typeface
import com.peltalia.leto.features.editor.domain.models.project.scene.PhotoFilterType
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneCanvasSize
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.presentation.TextLayerRenderer
import com.peltalia.leto.features.editor.presentation.filter.FilterUtils
import com.peltalia.leto.features.editor.presentation.mask.MaskUtils
import com.peltalia.leto.features.editor.presentation.noise.NoiseUtils
import com.peltalia.leto.features.editor.presentation.outline.OutlineUtils
import com.peltalia.leto.features.editor.presentation.shadow.ShadowUtils
import com.peltalia.leto.features.editor.presentation.views.BlurUtils
import com.peltalia.leto.features.editor.presentation.views.GlassUtils
import com.peltalia.leto.features.editor.presentation.views.RoundedBitmapUtils
import com.peltalia.leto.utils.resize
import com.peltalia.leto.utils.rotate
import com.peltalia.leto.utils.safeRecycle
import com.peltalia.leto.utils.scale
import java.io.File
import timber.log.Timber

/**
 * Holds no state. Bitmaps flow one way through its functions: only the merged result and the
 * pieces returned by renderSceneObject are left for callers to draw and recycle.
 */
object ExportEditorImage {

    /**
     * Loads the layer at its canvas size and then applies scale and rotation; returns null if the
     * asset can't be decoded or the transform yields nothing.
     */
    private fun alignImageSize(
        obj: SceneObject,
        baseAssetPath: String,
        canvasSize: SceneCanvasSize,
        layerScaleFactor: Double,
    ): Bitmap? {
        val bitmap = loadRawBitmap(obj, baseAssetPath, canvasSize) ?: return null
        return applyScaleRotation(bitmap, obj)
    }

    private fun applyScaleRotation(bitmap: Bitmap, obj: SceneObject): Bitmap? {
        // Scales first, then rotates the scaled bitmap; the trailing lambda given to scale and
        // rotate recycles the bitmap it is handed.
        val scaledBitmap = bitmap.scale(obj.transformation.scale, false) { it.safeRecycle() }
        return scaledBitmap?.rotate(obj.transformation.angle, false) { it.safeRecycle() }
    }

    /**
     * Picks a power-of-two decode factor that keeps both decoded dimensions at or above the
     * request. For a 4000x3000 file and a 1000x750 request, the halves are 2000x1500; 1 and 2 both
     * pass the loop test, 4 fails (500 < 1000), so 4 is returned and the file decodes to 1000x750.
     * Returns 1 when the image already fits.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int,
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Covers the canvas the way center-crop does: scale by the larger ratio, then cut the middle.
     */
    private fun drawBackdrop(backdrop: SceneObject?, baseAssetPath: String, canvas: Canvas, sceneCanvasSize: Point) {
        backdrop ?: return
        val bitmap = loadBitmapFromAsset(
            backdrop.assetPath,
            baseAssetPath,
            sceneCanvasSize.x,
            sceneCanvasSize.y,
        ) ?: return

        // For a 1080x1920 canvas and a 1000x1000 bitmap, scale = max(1.08, 1.92) = 1.92, giving
        // 1920x1920; xOffset = (1920 - 1080) / 2 = 420 and yOffset = 0, so the crop is exactly
        // 1080x1920.
        val scale = maxOf(
            sceneCanvasSize.x.toFloat() / bitmap.width,
            sceneCanvasSize.y.toFloat() / bitmap.height,
        )

        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt(),
            (bitmap.height * scale).toInt(),
            true,
        )
        // createScaledBitmap can return its input when the size is unchanged, so the source is
        // recycled only when a new bitmap was made.
        if (scaledBitmap != bitmap) bitmap.safeRecycle()

        // toInt truncation can leave the scaled side a pixel short of the canvas; the offsets are
        // then coerced to 0 and the crop sizes are capped, so createBitmap stays in bounds.
        val xOffset = ((scaledBitmap.width - sceneCanvasSize.x) / 2).coerceAtLeast(0)
        val yOffset = ((scaledBitmap.height - sceneCanvasSize.y) / 2).coerceAtLeast(0)

        val croppedBitmap = Bitmap.createBitmap(
            scaledBitmap,
            xOffset,
            yOffset,
            sceneCanvasSize.x.coerceAtMost(scaledBitmap.width - xOffset),
            sceneCanvasSize.y.coerceAtMost(scaledBitmap.height - yOffset),
        )
        if (croppedBitmap != scaledBitmap) scaledBitmap.safeRecycle()

        canvas.drawBitmap(croppedBitmap, 0f, 0f, null)
        croppedBitmap.safeRecycle()
    }

    /**
     * Renders one scene object onto the export canvas.
     *
     * Order: corner radius, mask, scale + rotation, 3D rotation, shadow and
     * outline (drawn separately), photo filter, noise, glass, blur; the result
     * is drawn with the object's opacity and blend mode.
     */
    private fun drawSceneObject(
        canvas: Canvas,
        sceneObject: SceneObject,
        canvasSize: SceneCanvasSize,
        baseAssetPath: String,
        editorCanvasWidth: Int = 0,
        context: Context? = null,
        fontResolver: ((String) -> Typeface?)? = null,
    ) {
        // Hidden layers are skipped before any file is decoded.
        if (!sceneObject.visible) return
        // Calligraphy objects are re-rendered from text and metadata;
        // other objects use the stored bitmap.
        val calligraphyBitmap = renderCalligraphyRawForExport(
            sceneObject, canvasSize, baseAssetPath, context, fontResolver, editorCanvasWidth,
        )
        // A null from the calligraphy path, whether the layer isn't calligraphy or a font or
        // context is missing, falls back to the stored bitmap.
        val rawBitmap = calligraphyBitmap
            ?: loadRawBitmap(sceneObject, baseAssetPath, canvasSize) ?: return

        val pieces = renderSceneObject(sceneObject, rawBitmap, canvasSize, editorCanvasWidth)
        // The last piece is always the layer itself; an empty list means the transform failed, and
        // nothing is drawn.
        val bitmap = pieces.lastOrNull()?.first ?: return

        // Positions are in thousandths of the canvas: x = 250 on a 2000-wide canvas gives 500 px.
        val leftTopX = (sceneObject.absolutePosition.first * (canvasSize.width * 0.001)).toFloat()
        val leftTopY = (sceneObject.absolutePosition.second * (canvasSize.height * 0.001)).toFloat()

        // Only tilt about X and Y is handled here; the in-plane angle is already baked into the
        // bitmap by applyScaleRotation.
        val hasTransform = sceneObject.rotationX != 0f
            || sceneObject.rotationY != 0f

        // Apply 3D transform around the object center
        if (hasTransform) {
            val camera = Camera()
            // Paired with the restore after the final draw, so the perspective matrix affects only
            // this layer.
            canvas.save()
            val centerX = leftTopX + bitmap.width / 2f
            val centerY = leftTopY + bitmap.height / 2f
            camera.save()
            // Camera depth is scaled by how much bigger the export canvas is
            // than the editor canvas, so the same rotation gives the same
            // perceived perspective.
            val scale = sceneObject.transformation.scale.toFloat().coerceAtLeast(0.01f)
            // With an export width of 2160, an editor width of 1080 and a scale of 1.5, scaleRate
            // = 3, and the camera sits at z = -24. The factor -8 is Camera's default depth. With
            // no editor width, the layer scale alone is used.
            val scaleRate = if (editorCanvasWidth > 0) {
                canvasSize.width * scale / editorCanvasWidth
            } else {
                scale
            }
            // At a rate of exactly 1 the camera keeps its default location.
            if (scaleRate != 1f) camera.setLocation(0f, 0f, -8f * scaleRate)
            camera.rotateX(sceneObject.rotationX)
            camera.rotateY(sceneObject.rotationY)
            val matrix = Matrix()
            camera.getMatrix(matrix)
            camera.restore()
            // Moves the object's center to the origin before the camera matrix and back afterward,
            // so the tilt pivots on the center.
            matrix.preTranslate(-centerX, -centerY)
            matrix.postTranslate(centerX, centerY)
            canvas.concat(matrix)
        }

        // Shadow and outline pieces use this paint, which is null when the layer is fully opaque
        // and has no blend mode, so in that case they are drawn plainly.
        val paint = if (sceneObject.opacity < 1f || sceneObject.blendModeType != null) {
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
                alpha = (sceneObject.opacity * 255).toInt()
                sceneObject.blendModeType?.toAndroidBlendMode()?.let { this.blendMode = it }
            }
        } else null

        // 4. Shadow and outline, at their offsets from the layer's top-left
        pieces.dropLast(1).forEach { (piece, x, y) ->
            canvas.drawBitmap(piece, leftTopX + x, leftTopY + y, paint)
            // Each piece is recycled as soon as it is drawn, since renderSceneObject hands
            // ownership to the caller.
            piece.safeRecycle()
        }

        // Draw the fully-processed bitmap with opacity and blend mode
        val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            // Opacity 0.5 becomes alpha 127 through truncation.
            alpha = (sceneObject.opacity * 255).toInt()
            sceneObject.blendModeType?.toAndroidBlendMode()?.let { blendMode = it }
        }
        canvas.drawBitmap(bitmap, leftTopX, leftTopY, bitmapPaint)
        // Restores only when the matching save ran.
        if (hasTransform) canvas.restore()
        bitmap.safeRecycle()
    }

    /**
     * Applies one object's effects to its raw bitmap (which it recycles), in the order told at
     * [drawSceneObject]: the shadow and outline bitmaps at their offsets from the layer's top-left,
     * then the layer itself at 0, 0. The editor canvas draws each layer from these too.
     */
    fun renderSceneObject(
        sceneObject: SceneObject,
        rawBitmap: Bitmap,
        canvasSize: SceneCanvasSize,
        editorCanvasWidth: Int,
    ): List<Triple<Bitmap, Float, Float>> {
        // 1. Corner radius rounding
        var bitmap = rawBitmap
        // Rounding runs on the untransformed bitmap, so the radius is relative to the layer's own
        // size, not its rotated bounds.
        if (sceneObject.cornerRadiusPercent > 0f) {
            val rounded = RoundedBitmapUtils.applyRoundedCorners(rawBitmap, sceneObject.cornerRadiusPercent)
            if (rounded != rawBitmap) rawBitmap.safeRecycle()
            bitmap = rounded
        }

        // 3a. Mask, applied before scale and rotation.
        // Mask stickerPath is a path to the mask bitmap on disk.
        sceneObject.mask?.let { mask ->
            if (mask.stickerPath.isNotEmpty()) {
                // A failed mask is logged and the layer continues unmasked.
                try {
                    val maskBitmap = BitmapFactory.decodeFile(mask.stickerPath)
                    if (maskBitmap != null) {
                        // The mask is scaled to the export canvas against a 400-px reference: a
                        // 1200-wide canvas gives 3.
                        val maskScaleRatio = canvasSize.width / 400f
                        val masked = MaskUtils.applyMask(bitmap, maskBitmap, mask, maskScaleRatio)
                        if (masked != bitmap) bitmap.safeRecycle()
                        bitmap = masked
                        maskBitmap.safeRecycle()
                    }
                } catch (e: Exception) {
                    Timber.e(e, "ExportEditorImage effect error")
                }
            }
        }

        // 3b. Scale and rotation
        val transformed = applyScaleRotation(bitmap, sceneObject) ?: return emptyList()
        if (transformed != bitmap) bitmap.safeRecycle()
        bitmap = transformed

        val pieces = mutableListOf<Triple<Bitmap, Float, Float>>()

        // 4a. Shadow
        sceneObject.shadow?.let { shadow ->
            try {
                // The shadow is sized from the canvas width. Its user offset is also multiplied by
                // the layer scale, so with ratio 2, scale 1.5 and offsetX 10 the shift is 30 px
                // beyond result.offsetX.
                val shadowScaleRatio = canvasSize.width / ShadowUtils.SHADOW_REFERENCE_SIZE
                val scale = sceneObject.transformation.scale.toFloat()
                val result = ShadowUtils.createShadowBitmap(bitmap, shadow, shadowScaleRatio)
                if (result != null) {
                    // result.offsetX is the placement that createShadowBitmap reports relative to
                    // the layer; the user offset is added on top of it.
                    val sx = result.offsetX + shadow.offsetX * shadowScaleRatio * scale
                    val sy = result.offsetY + shadow.offsetY * shadowScaleRatio * scale
                    pieces += Triple(result.bitmap, sx, sy)
                }
            } catch (e: Exception) {
                Timber.e(e, "ExportEditorImage effect error")
            }
        }

        // 4b. Outline
        sceneObject.outline?.let { outline ->
            try {
                // Unlike the shadow, the outline is sized from the transformed bitmap's own width.
                val outlineScaleRatio = bitmap.width / OutlineUtils.OUTLINE_REFERENCE_SIZE
                val result = OutlineUtils.createOutlineBitmap(bitmap, outline, outlineScaleRatio)
                pieces += Triple(result.bitmap, result.offsetX.toFloat(), result.offsetY.toFloat())
            } catch (e: Exception) {
                Timber.e(e, "ExportEditorImage effect error")
            }
        }

        // Step 5: Photo filter
        sceneObject.photoFilter?.let { photoFilter ->
            if (photoFilter.type != PhotoFilterType.NONE) {
                try {
                    // Use actual object display size (from sceneObject.size) for filter ratio
                    val displaySizeOnRenderer = ((sceneObject.size.first * editorCanvasWidth).toFloat()).coerceAtLeast(1f)
                    val filterScaleRatio = bitmap.width / displaySizeOnRenderer
                    val filtered = FilterUtils.applyFilter(bitmap, photoFilter, filterScaleRatio)
                    if (filtered != bitmap) bitmap.safeRecycle()
                    bitmap = filtered
                } catch (e: Exception) {
                    Timber.e(e, "ExportEditorImage effect error")
                }
            }
        }

        // Step 6: Noise
        sceneObject.noise?.let { noise ->
            try {
                val displaySizeOnRenderer = ((sceneObject.size.first * editorCanvasWidth).toFloat()).coerceAtLeast(1f)
                val noiseScaleRatio = bitmap.width / displaySizeOnRenderer
                val noised = NoiseUtils.applyNoise(bitmap, noise, noiseScaleRatio)
                if (noised != bitmap) bitmap.safeRecycle()
                bitmap = noised
            } catch (e: Exception) {
                Timber.e(e, "ExportEditorImage effect error")
            }
        }

        // Step 7: Glass
        sceneObject.glass?.let { glass ->
            if (glass.value > 0f) {
                try {
                    val glassed = GlassUtils.applyGlass(bitmap, glass)
                    if (glassed != bitmap) bitmap.safeRecycle()
                    bitmap = glassed
                } catch (e: Exception) {
                    Timber.e(e, "ExportEditorImage effect error")
                }
            }
        }

        // Step 8: Blur (Box)
        if (sceneObject.blur > 0f) {
            val blurScaleRatio = bitmap.width / BlurUtils.BLUR_REFERENCE_SIZE
            val blurred = BlurUtils.applyBoxBlur(bitmap, sceneObject.blur, blurScaleRatio)
            if (blurred != bitmap) bitmap.safeRecycle()
            bitmap = blurred
        }

        // Added last because drawSceneObject and other callers treat the final entry as the layer
        // and every earlier entry as a piece drawn beneath it.
        pieces += Triple(bitmap, 0f, 0f)
        return pieces
    }

    private fun loadBitmapFromAsset(
        assetPath: String,
        baseAssetPath: String,
        reqWidth: Int = 0,
        reqHeight: Int = 0,
    ): Bitmap? {
        // Asset paths are relative to baseAssetPath.
        val filePath = baseAssetPath + File.separator + assetPath

        // Two-pass decode: the first pass reads only the bounds, and the second decodes at the
        // chosen sample size. Without a positive request the file is decoded at full size.
        return if (reqWidth > 0 && reqHeight > 0) {
            BitmapFactory.Options().run {
                inJustDecodeBounds = true
                BitmapFactory.decodeFile(filePath, this)
                inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
                inJustDecodeBounds = false
                BitmapFactory.decodeFile(filePath, this)
            }
        } else {
            BitmapFactory.decodeFile(filePath)
        }
    }

    private fun loadRawBitmap(obj: SceneObject, baseAssetPath: String, canvasSize: SceneCanvasSize): Bitmap? {
        // Layer size is normalized to the canvas width, so both dimensions are
        // multiplied by canvasSize.width to keep the aspect ratio on
        // non-square canvases.
        val targetWidth = (obj.size.first * canvasSize.width).toInt()
        val targetHeight = (obj.size.second * canvasSize.width).toInt()
        val rawBitmap = loadBitmapFromAsset(obj.assetPath, baseAssetPath, targetWidth, targetHeight)
            ?: return null
        // Sampling only gets within a factor of two, so this resize fixes the exact target size.
        return rawBitmap.resize(Point(targetWidth, targetHeight), false) { it.safeRecycle() }
    }

    /**
     * Returns a new bitmap owned by the caller. A layer that fails to decode is skipped rather
     * than failing the export.
     */
    fun mergeLayersToImage(
        scene: Scene,
        baseAssetPath: String,
        context: Context? = null,
        fontResolver: ((String) -> Typeface?)? = null,
    ): Bitmap {
        val resultBitmap =
            Bitmap.createBitmap(scene.canvasSize.width, scene.canvasSize.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)

        // Drawn first so every layer composites over it.
        drawBackdrop(scene.backdrop, baseAssetPath, canvas, Point(scene.canvasSize.width, scene.canvasSize.height))

        // The order of sortedLayers is the paint order, so later layers cover earlier ones.
        scene.sortedLayers.forEach { obj ->
            drawSceneObject(
                canvas, obj, scene.canvasSize, baseAssetPath, scene.editorCanvasWidth, context, fontResolver,
            )
        }

        return resultBitmap
    }

    private fun readBitmapWidth(assetPath: String, baseAssetPath: String): Int {
        val filePath = baseAssetPath + File.separator + assetPath
        return BitmapFactory.Options().run {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, this)
            // BitmapFactory leaves outWidth at -1 when the file can't be read; the caller treats
            // any value of 0 or less as a failure.
            outWidth
        }
    }

    /**
     * Re-renders a calligraphy layer from its text and metadata for export.
     * Metadata `fontSize` / `letterDistance` / `lineDistance` are scaled by the
     * ratio of the layer's export width to the width of the stored bitmap.
     */
    private fun renderCalligraphyRawForExport(
        obj: SceneObject,
        canvasSize: SceneCanvasSize,
        baseAssetPath: String,
        context: Context?,
        fontResolver: ((String) -> Typeface?)?,
        editorCanvasWidth: Int = 0,
    ): Bitmap? {
        // Any missing input returns null, and drawSceneObject then uses the stored bitmap instead.
        if (obj.objectType != SceneObjectType.CALLIGRAPHY) return null
        val data = obj.objectData as? SceneObjectContent.CalligraphyFont ?: return null
        val text = data.text ?: return null
        val metadata = data.metadata ?: return null
        if (context == null) return null

        val typeface = resolveCalligraphyTypeface(obj, data, baseAssetPath, fontResolver) ?: return null

        // Editor renderer width: editor canvas width minus 20dp of padding.
        val paddingPx = (20 * context.resources.displayMetrics.density).toInt()
        val rendererWidth = (editorCanvasWidth - paddingPx).coerceAtLeast(1)

        // Renderer width scaled to the export canvas.
        val exportTextWidth = if (editorCanvasWidth > 0) {
            (rendererWidth.toFloat() * canvasSize.width / editorCanvasWidth).toInt()
        } else {
            canvasSize.width
        }

        // Ratio of the layer's export width to the stored bitmap width.
        val diskBitmapWidth = readBitmapWidth(obj.assetPath, baseAssetPath)
        if (diskBitmapWidth <= 0) return null
        val exportOnScreenWidth = (obj.size.first * canvasSize.width).toInt().toFloat()
        // With size 0.5 on a 2160-wide canvas the layer is 1080 px wide; against a 540-px stored
        // bitmap the ratio is 2, so a font size of 40 becomes 80.
        val ratio = exportOnScreenWidth / diskBitmapWidth

        // Scale metadata (fontSize/lineDistance/letterDistance) by that ratio.
        val adjusted = metadata.copy(
            letterDistance = metadata.letterDistance?.times(ratio)?.toInt() ?: metadata.letterDistance,
            lineDistance = metadata.lineDistance?.times(ratio)?.toInt() ?: metadata.lineDistance,
            fontSize = (metadata.fontSize ?: 40f) * ratio,
        )

        return TextLayerRenderer.renderCalligraphy(
            context = context,
            text = text,
            metadata = adjusted,
            typeface = typeface,
            maxWidth = exportTextWidth,
        )
    }

    private fun resolveCalligraphyTypeface(
        obj: SceneObject,
        data: SceneObjectContent.CalligraphyFont,
        baseAssetPath: String,
        fontResolver: ((String) -> Typeface?)?,
    ): Typeface? {
        // 1. package typeface via fontResolver
        // 2. user font file
        val packageId = obj.packageInfo?.packageId
        // A package font from the resolver wins, and the user font file is tried only when it
        // gives nothing.
        if (packageId != null && fontResolver != null) {
            val packageTypeface = fontResolver.invoke(packageId)
            if (packageTypeface != null) return packageTypeface
        }
        val userFontAssetPath = data.userFontAssetPath
        if (userFontAssetPath != null) {
            val fontFile = File(baseAssetPath + File.separator + userFontAssetPath)
            // A missing font file or a failed load yields null, which makes the layer fall back to
            // its stored bitmap.
            if (fontFile.exists()) {
                return try {
                    Typeface.createFromFile(fontFile)
                } catch (e: Exception) {
                    null
                }
            }
        }
        return null
    }
}
