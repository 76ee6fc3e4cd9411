/*
 * Converts a zipped iOS project into a zipped Android project. convert unzips the archive and
 * reads project.plist as JSON. It copies photo images and locally installed sticker files into a
 * new assets folder, maps each previewModels entry to a SceneObject, and writes canvas.json,
 * metadata.json, actions.json and thumbnail.png before zipping the project folder. The layer
 * converters read only the JSON, except convertStickerLayer, which reads stickerAssetMap.
 * copyStickerPackAssets fills that map earlier in the same convert call, so it has to run before
 * convertScene, and the map is cleared at the start of every convert.
 */
package com.peltalia.leto.features.projects.data

import android.graphics.BlendMode
import android.graphics.Color
import android.util.Base64
import com.peltalia.leto.LetoApp
import com.peltalia.leto.features.editor.domain.models.project.scene.ColorOverlayOption
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentLimitation
import com.peltalia.leto.features.editor.domain.models.project.scene.ContentPackageInfo
import com.peltalia.leto.features.editor.domain.models.project.scene.NoiseStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.NoiseType
import com.peltalia.leto.features.editor.domain.models.project.scene.ObjectTransformation
import com.peltalia.leto.features.editor.domain.models.project.scene.OutlineStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.PhotoFilterStyle
import com.peltalia.leto.features.editor.domain.models.project.scene.PhotoFilterType
import com.peltalia.leto.features.editor.domain.models.project.scene.Scene
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneCanvasSize
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObject
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectContent
import com.peltalia.leto.features.editor.domain.models.project.scene.SceneObjectType
import com.peltalia.leto.features.editor.domain.models.project.scene.ShadowStyle
import com.peltalia.leto.features.fonts.data.model.ModifierColor
import com.peltalia.leto.features.fonts.presentation.model.CalligraphyFontMetadata
import com.peltalia.leto.features.fonts.presentation.model.ContentEditType
import com.peltalia.leto.features.fonts.presentation.model.OverlayColor
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase
import com.peltalia.leto.features.projects.domain.model.ProjectItem
import com.peltalia.leto.utils.CommonAppUtil
import com.peltalia.leto.utils.CommonUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID
import kotlin.text.Charsets

/**
 * Each conversion gets its own timestamped working folder under cacheDir; the instance also holds
 * a lazily built Gson and the sticker map for the current conversion.
 */
class IosProjectConverter(
    private val cacheDir: File
) {
    /**
     * Built on first use. serializeNulls keeps null fields, such as an absent backdrop, as
     * explicit nulls in canvas.json, and pretty printing indents both written JSON files.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(
                SceneObjectContent::class.java,
                CommonAppUtil.getSceneObjectContentDeserializer()
            )
            .setPrettyPrinting()
            .setLenient()
            .serializeNulls()
            .create()
    }

    /**
     * Returns the .aletoproj zip. The working folders stay under cacheDir and are not deleted
     * here. Throws IllegalArgumentException when project.plist is absent from the archive's top
     * level, and lets JSONException through for malformed JSON or a missing model or
     * previewModels.
     */
    fun convert(iosFile: File): File {
        // Cleared first so that sticker keys resolved in an earlier conversion cannot point at
        // asset names from another project.
        stickerAssetMap.clear()
        val conversionDir = File(cacheDir, "ios_convert_${System.currentTimeMillis()}")
        conversionDir.mkdirs()

        val extractDir = File(conversionDir, "extracted")
        extractDir.mkdirs()
        CommonUtils.unzip(iosFile, extractDir)

        // Only the archive's top-level entries are searched, so a plist inside a subfolder is not
        // found.
        val plistFile = extractDir.listFiles()?.find { it.name == "project.plist" }
            ?: throw IllegalArgumentException("project.plist not found in iOS project")

        val iosContent = plistFile.readText()
        val iosJson = JSONObject(iosContent)

        // One id is shared by the scene and the metadata so that the two files agree.
        val newProjectId = UUID.randomUUID().toString()
        val projectDir = File(conversionDir, "project")
        projectDir.mkdirs()

        val assetsDir = File(projectDir, "assets")
        assetsDir.mkdirs()
        // Photos are copied before the scene is built, because the scene refers to them only by
        // imageName.
        copyPhotoAssets(iosJson, extractDir, assetsDir)

        val thumbnailSrc = extractDir.listFiles()?.find { it.name == "thumbnail.png" }
        val thumbnailDst = File(projectDir, "thumbnail.png")
        // When the archive has no thumbnail, an empty file is created so that the project folder
        // still contains thumbnail.png.
        if (thumbnailSrc != null) {
            thumbnailSrc.copyTo(thumbnailDst, overwrite = true)
        } else {
            thumbnailDst.createNewFile()
        }

        // Must run before convertScene: it fills stickerAssetMap, which convertStickerLayer reads
        // to point each sticker at its copied file.
        copyStickerPackAssets(iosJson, assetsDir)

        val scene = convertScene(iosJson, newProjectId)
        val canvasFile = File(projectDir, "canvas.json")
        canvasFile.writeText(gson.toJson(scene))

        val projectName = iosJson.optString("name", "iOS Import")
        val now = System.currentTimeMillis()
        val project = ProjectItem.Project(
            id = newProjectId,
            parentFolderId = "root",
            name = projectName,
            dateOfCreation = now,
            dateOfChange = now
        )
        val metadataFile = File(projectDir, "metadata.json")
        metadataFile.writeText(gson.toJson(project))

        val actionsFile = File(projectDir, "actions.json")
        // Written as an empty JSON object so the file exists and holds valid JSON.
        actionsFile.writeText("{}")

        // File(projectName).name keeps only the last path segment, so a name such as "trip/day1"
        // yields "day1.aletoproj" directly inside conversionDir.
        val outputFileName = "${File(projectName).name}.aletoproj"
        val outputFile = File(conversionDir, outputFileName)
        CommonUtils.zipFolder(projectDir, outputFile)

        return outputFile
    }

    // "packId/stickerId" -> file name of the copied asset inside the project's assets folder
    private val stickerAssetMap = mutableMapOf<String, String>()

    /**
     * Throws JSONException when model or previewModels is absent. No user backdrops are carried
     * over, and the backdrop is null unless convertBackdrop finds one.
     */
    private fun convertScene(iosJson: JSONObject, projectId: String): Scene {
        val model = iosJson.getJSONObject("model")
        val canvasSize = convertCanvasSize(model)

        val previewModels = model.getJSONArray("previewModels")
        val objects = mutableListOf<SceneObject>()

        for (i in 0 until previewModels.length()) {
            val layer = previewModels.getJSONObject(i)
            // The loop index becomes the zLevel, so array order decides stacking: element 0 gets
            // zLevel 0, element 1 gets zLevel 1, and so on.
            val sceneObject = convertLayer(layer, i)
            objects.add(sceneObject)
        }

        val backdrop = convertBackdrop(model)

        return Scene(
            id = projectId,
            formatVersion = 2,
            canvasSize = canvasSize,
            layers = objects,
            userBackdrops = emptyList(),
            backdrop = backdrop
        )
    }

    /**
     * The 1080 by 1920 defaults apply only when customCanvasSize is missing. An array that is
     * present but short yields optInt's default of 0 for the missing entry.
     */
    private fun convertCanvasSize(model: JSONObject): SceneCanvasSize {
        val customSize = model.optJSONArray("customCanvasSize")
        val width = customSize?.optInt(0) ?: 1080
        val height = customSize?.optInt(1) ?: 1920
        val canvasType = model.optString("canvasType", "canvas9x16")

        // Known canvas types map to a ratio label, while width and height still come from
        // customCanvasSize. Any other type falls back to the raw size: an unrecognised type with
        // [800, 600] gives "800x600".
        val aspectRatio = when (canvasType) {
            "canvas1x1" -> "1:1"
            "canvas3x4" -> "3:4"
            "canvas4x5" -> "4:5"
            "canvas9x16" -> "9:16"
            "canvas16x9" -> "16:9"
            else -> "${width}x${height}"
        }

        return SceneCanvasSize(
            width = width,
            height = height,
            frameProfileName = aspectRatio
        )
    }

    /**
     * Returns null unless backdropModel exists, has itemType "background" and carries an item
     * object. Each accepted backdrop becomes a default Backdrop centred at 0.5, 0.5 and covering
     * the full 1.0 by 1.0 size.
     */
    private fun convertBackdrop(model: JSONObject): SceneObject? {
        val backdropModel = model.optJSONObject("backdropModel") ?: return null
        val itemType = backdropModel.optString("itemType", "")
        if (itemType != "background") return null

        // Only the presence of item is checked; nothing inside it is read.
        backdropModel.optJSONObject("item") ?: return null
        // A random id is used when the model has none.
        val id = backdropModel.optString("id", UUID.randomUUID().toString())

        val content = SceneObjectContent.Backdrop()
        return SceneObject(
            id = id,
            objectType = SceneObjectType.BACKDROP,
            position = Pair(0.5, 0.5),
            size = Pair(1.0, 1.0),
            objectData = content
        )
    }

    /**
     * Reads the properties shared by all layer types once, then dispatches on itemType. sticker
     * and font layers go to their own converters. Any other type becomes a plain SceneObject that
     * keeps only id, lock, visibility, frame, zLevel, transform and opacity.
     */
    private fun convertLayer(layer: JSONObject, zIndex: Int): SceneObject {
        val itemType = layer.optString("itemType", "")
        val item = layer.optJSONObject("item")
        val additionalInfo = layer.optJSONObject("additionalInfo")

        val id = layer.optString("id", UUID.randomUUID().toString())
        val (start, size) = convertPositionAndSize(layer.optJSONArray("normalizedFrame"))
        val transformation = convertTransform(layer.optJSONObject("layerTransform"))

        val shadowStyle = convertShadow(additionalInfo)
        val outlineStyle = convertOutline(additionalInfo)
        val noiseStyle = convertNoise(additionalInfo)
        val photoFilterStyle = convertPhotoFilter(additionalInfo)

        // Without additionalInfo, each of these falls back to its default: opacity 1, unlocked,
        // not hidden, corner radius 0 and text case 0.
        val alpha = additionalInfo?.optDouble("alpha", 1.0)?.toFloat() ?: 1f
        val isLocked = additionalInfo?.optBoolean("isLocked", false) ?: false
        val isHidden = additionalInfo?.optBoolean("isHidden", false) ?: false
        val cornerRadius = additionalInfo?.optDouble("cornerRadius", 0.0)?.toFloat() ?: 0f
        val textCaseIos = additionalInfo?.optInt("textCase", 0) ?: 0
        val textCase = convertTextCase(textCaseIos)

        // Blur counts only when blurType is non-zero. For example, blurType 0 with blurValue 8
        // gives 0, and blurType 1 with blurValue 8 gives 8.
        val blurInfo = additionalInfo?.optJSONObject("blurInfo")
        val blurValue = if (blurInfo != null) {
            val blurType = blurInfo.optInt("blurType", 0)
            if (blurType != 0) blurInfo.optDouble("blurValue", 0.0).toFloat() else 0f
        } else 0f

        // isHidden is negated here because the scene objects store visibility rather than
        // hiddenness.
        return when (itemType) {
            "sticker" -> convertStickerLayer(item, id, zIndex, start, size, transformation, shadowStyle, outlineStyle, noiseStyle, photoFilterStyle, alpha, isLocked, !isHidden, cornerRadius, blurValue)
            "font" -> convertFontLayer(item, additionalInfo, id, zIndex, start, size, transformation, shadowStyle, outlineStyle, noiseStyle, photoFilterStyle, alpha, isLocked, !isHidden, cornerRadius, blurValue, textCase)
            else -> SceneObject(
                id = id,
                lock = isLocked,
                visible = !isHidden,
                position = start,
                zLevel = zIndex,
                size = size,
                transformation = transformation,
                opacity = alpha
            )
        }
    }

    // The iOS frame is origin + size; the scene stores the top-left point and the size too
    private fun convertPositionAndSize(normalizedFrame: JSONArray?): Pair<Pair<Double, Double>, Pair<Double, Double>> {
        // A missing frame, or one with fewer than two entries, gives a default position of 0.5,
        // 0.5 and a size of 0.3 by 0.3.
        if (normalizedFrame == null || normalizedFrame.length() < 2) {
            return Pair(Pair(0.5, 0.5), Pair(0.3, 0.3))
        }

        // getJSONArray throws if either entry is not an array, and that aborts the whole
        // conversion.
        val topLeft = normalizedFrame.getJSONArray(0)
        val bottomRight = normalizedFrame.getJSONArray(1)

        // Each missing number falls back on its own. For example, [[0.1], [0.4, 0.2]] gives
        // position (0.1, 0.5) and size (0.4, 0.2).
        val x = topLeft.optDouble(0, 0.5)
        val y = topLeft.optDouble(1, 0.5)
        val width = bottomRight.optDouble(0, 0.3)
        val height = bottomRight.optDouble(1, 0.3)

        // The editor reads a layer's position as its top-left.
        return Pair(
            Pair(x, y),
            Pair(width, height)
        )
    }

    /**
     * Scale is the length of the vector (m11, m12), and the angle is atan2(m12, m11) in degrees.
     * For a 90 degree rotation at scale 2, m11 = 0 and m12 = 2, which gives scale 2 and angle 90.
     * No translation keys are read; position comes only from the frame.
     */
    private fun convertTransform(matrix: JSONObject?): ObjectTransformation {
        // No matrix means the default ObjectTransformation.
        if (matrix == null) return ObjectTransformation()

        val m11 = matrix.optDouble("m11", 1.0)
        val m12 = matrix.optDouble("m12", 0.0)
        val m21 = matrix.optDouble("m21", 0.0)
        val m22 = matrix.optDouble("m22", 1.0)

        val scale = Math.sqrt(m11 * m11 + m12 * m12)
        val angle = Math.toDegrees(Math.atan2(m12, m11))

        return ObjectTransformation(
            scale = scale,
            angle = angle
        )
    }

    /**
     * Returns null unless shadowEnabled is true. Missing values default to opacity 0.75, radius 5
     * and offset 10, 10.
     */
    private fun convertShadow(additionalInfo: JSONObject?): ShadowStyle? {
        if (additionalInfo == null) return null
        val enabled = additionalInfo.optBoolean("shadowEnabled", false)
        if (!enabled) return null

        val opacity = additionalInfo.optDouble("shadowOpacity", 0.75).toFloat()
        val radius = additionalInfo.optDouble("shadowRadius", 5.0).toFloat()
        val offset = additionalInfo.optJSONArray("shadowOffset")
        // Each axis falls back on its own: both an absent array and a missing entry give 10.
        val offsetX = offset?.optDouble(0, 10.0)?.toFloat() ?: 10f
        val offsetY = offset?.optDouble(1, 10.0)?.toFloat() ?: 10f

        return ShadowStyle(
            opacity = opacity,
            radius = radius,
            offsetX = offsetX,
            offsetY = offsetY
        )
    }

    /**
     * Returns null unless outlineEnabled is true.
     */
    private fun convertOutline(additionalInfo: JSONObject?): OutlineStyle? {
        if (additionalInfo == null) return null
        val enabled = additionalInfo.optBoolean("outlineEnabled", false)
        if (!enabled) return null

        val rawSize = additionalInfo.optDouble("outlineSize", 0.05).toFloat()
        // Scaled by 30 and clamped to 0..30. For example, 0.05 gives 1.5, 0.5 gives 15, any value
        // above 1 gives 30, and negative values give 0.
        val size = (rawSize * 30f).coerceIn(0f, 30f)

        return OutlineStyle(width = size)
    }

    /**
     * Returns null when noiseInfo is missing, or when it holds exactly type 0 with value 0.5, the
     * pair this method treats as no noise.
     */
    private fun convertNoise(additionalInfo: JSONObject?): NoiseStyle? {
        val noiseInfo = additionalInfo?.optJSONObject("noiseInfo") ?: return null
        val noiseType = noiseInfo.optInt("noiseType", 0)
        val noiseValue = noiseInfo.optDouble("noiseValue", 0.5).toFloat()

        if (noiseType == 0 && noiseValue == 0.5f) return null

        // Unknown type numbers fall back to DITHER and keep the stored intensity. For example,
        // type 7 with value 0.8 gives DITHER at 0.8.
        val type = when (noiseType) {
            0 -> NoiseType.DITHER
            1 -> NoiseType.PIXELLATE
            2 -> NoiseType.HEXAGON_PIXELLATE
            3 -> NoiseType.CRYSTALLIZE
            4 -> NoiseType.NOISE
            else -> NoiseType.DITHER
        }

        return NoiseStyle(
            type = type,
            intensity = noiseValue
        )
    }

    /**
     * Type 0, including a missing key, returns null whatever filterValue holds. Numbers above 13,
     * or negative, map to NONE but still return a style that carries the value.
     */
    private fun convertPhotoFilter(additionalInfo: JSONObject?): PhotoFilterStyle? {
        val filterInfo = additionalInfo?.optJSONObject("filterInfo") ?: return null
        val filterType = filterInfo.optInt("filterType", 0)
        val filterValue = filterInfo.optDouble("filterValue", 0.5).toFloat()

        if (filterType == 0) return null

        val pfType = when (filterType) {
            0 -> PhotoFilterType.NONE
            1 -> PhotoFilterType.NOIR
            2 -> PhotoFilterType.VIGNETTE
            3 -> PhotoFilterType.SHARPEN
            4 -> PhotoFilterType.SEPIA
            5 -> PhotoFilterType.BLOOM
            6 -> PhotoFilterType.GLOOM
            7 -> PhotoFilterType.VIBRANCE
            8 -> PhotoFilterType.TRANSFER
            9 -> PhotoFilterType.INSTANT
            10 -> PhotoFilterType.MONO
            11 -> PhotoFilterType.PROCESS
            12 -> PhotoFilterType.POSTER
            13 -> PhotoFilterType.EDGES
            else -> PhotoFilterType.NONE
        }

        return PhotoFilterStyle(
            type = pfType,
            value = filterValue
        )
    }

    /**
     * Only 1 and 2 change the case; any other number, including 0 from a missing key, keeps
     * TextCase.DEFAULT.
     */
    private fun convertTextCase(iosTextCase: Int): TextCase {
        return when (iosTextCase) {
            1 -> TextCase.UPPERCASE
            2 -> TextCase.LOWERCASE
            else -> TextCase.DEFAULT
        }
    }

    /**
     * Unknown numbers give SRC_OVER, which convertColorOverlay reads as "no blend mode".
     */
    private fun convertBlendMode(iosBlendMode: Int): BlendMode {
        return when (iosBlendMode) {
            0 -> BlendMode.SRC_OVER
            1 -> BlendMode.MULTIPLY
            2 -> BlendMode.SCREEN
            3 -> BlendMode.OVERLAY
            4 -> BlendMode.DARKEN
            5 -> BlendMode.LIGHTEN
            6 -> BlendMode.COLOR_DODGE
            7 -> BlendMode.COLOR_BURN
            8 -> BlendMode.SCREEN
            9 -> BlendMode.MULTIPLY
            10 -> BlendMode.SOFT_LIGHT
            11 -> BlendMode.HARD_LIGHT
            12 -> BlendMode.DIFFERENCE
            13 -> BlendMode.OVERLAY
            14 -> BlendMode.EXCLUSION
            15 -> BlendMode.HUE
            16 -> BlendMode.SATURATION
            17 -> BlendMode.COLOR
            18 -> BlendMode.LUMINOSITY
            else -> BlendMode.SRC_OVER
        }
    }

    /**
     * Builds an id from the RGB bytes and drops alpha, so 0xFF3366CC becomes "ios-color-3366cc".
     * convertFontLayer parses this id back into a color.
     */
    private fun colorIntToHex(color: Int): String {
        val r = (color shr 16) and 0xFF
        val g = (color shr 8) and 0xFF
        val b = color and 0xFF
        return String.format("ios-color-%02x%02x%02x", r, g, b)
    }

    /**
     * Returns null when the tint has neither a parsable color nor a blend mode other than
     * SRC_OVER. With a blend mode but no color, the id falls back to "shadow_white"; with a color,
     * it is the ios-color- id.
     */
    private fun convertColorOverlay(tintColorJson: JSONObject?): ColorOverlayOption? {
        if (tintColorJson == null) return null

        val blendModeIos = tintColorJson.optInt("blendMode", 0)
        val blendMode = convertBlendMode(blendModeIos)

        val colorArray = tintColorJson.optJSONArray("color")
        // Only the first element of the color array is decoded.
        val colorInt = if (colorArray != null && colorArray.length() > 0) {
            val colorStr = colorArray.optString(0, "")
            parseBplistColor(colorStr)
        } else null

        val hasColor = colorInt != null
        val hasBlendMode = blendMode != BlendMode.SRC_OVER

        if (!hasColor && !hasBlendMode) return null

        val colorId = if (colorInt != null) colorIntToHex(colorInt) else "shadow_white"
        return ColorOverlayOption(colorId = colorId, blendMode = blendMode)
    }

    // Scans the decoded archived color for an "r g b" float triple, falling back to a UIWhite gray level
    private fun parseBplistColor(base64String: String): Int? {
        // Empty input returns null without decoding.
        if (base64String.isEmpty()) return null
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and the catch
            // below turns that into null.
            val bytes = Base64.decode(base64String, Base64.DEFAULT)
            // ISO-8859-1 maps every byte to one char, so the binary archive survives and its ASCII
            // digits stay searchable.
            val str = String(bytes, Charsets.ISO_8859_1)

            // Matches three unsigned decimals separated by whitespace. "0.2 0.4 1" becomes 51, 102
            // and 255 after multiplying by 255 and truncating, which gives 0xFF3366FF.
            val regex = Regex("""(\d+\.?\d*)\s+(\d+\.?\d*)\s+(\d+\.?\d*)""")
            val match = regex.find(str)
            if (match != null) {
                val r = match.groupValues[1].toFloat()
                val g = match.groupValues[2].toFloat()
                val b = match.groupValues[3].toFloat()
                // If any part of the first triple is above 1, that triple is not used, and the
                // search moves on to the UIWhite fallback.
                if (r <= 1f && g <= 1f && b <= 1f) {
                    val ri = (r * 255).toInt().coerceIn(0, 255)
                    val gi = (g * 255).toInt().coerceIn(0, 255)
                    val bi = (b * 255).toInt().coerceIn(0, 255)
                    return (0xFF shl 24) or (ri shl 16) or (gi shl 8) or bi
                }
            }

            // 7 is the length of "UIWhite", so the number search starts just after it. The first
            // number found is clamped to 0..1 and used for all three channels: 0.5 gives 127 each,
            // which is 0xFF7F7F7F.
            val whiteIdx = str.indexOf("UIWhite")
            if (whiteIdx >= 0) {
                val afterWhite = str.substring(whiteIdx + 7)
                val numRegex = Regex("""(\d+\.?\d*)""")
                val numMatch = numRegex.find(afterWhite)
                if (numMatch != null) {
                    val alpha = numMatch.groupValues[1].toFloat().coerceIn(0f, 1f)
                    val intAlpha = (alpha * 255).toInt()
                    return (0xFF shl 24) or (intAlpha shl 16) or (intAlpha shl 8) or intAlpha
                }
            }
        } catch (e: Exception) {}
        // Reached when neither pattern matched or when decoding threw.
        return null
    }

    /**
     * Text comes from additionalInfo.currentText. Font id, alignment, spacing and tint come from
     * item, and the font id also serves as the package id.
     */
    private fun convertFontLayer(
        item: JSONObject?,
        additionalInfo: JSONObject?,
        id: String,
        zIndex: Int,
        start: Pair<Double, Double>,
        size: Pair<Double, Double>,
        transformation: ObjectTransformation,
        shadowStyle: ShadowStyle?,
        outlineStyle: OutlineStyle?,
        noiseStyle: NoiseStyle?,
        photoFilterStyle: PhotoFilterStyle?,
        alpha: Float,
        isLocked: Boolean,
        isVisible: Boolean,
        cornerRadius: Float,
        blurValue: Float,
        textCase: TextCase
    ): SceneObject {
        val fontId = item?.optString("fontID", "") ?: ""
        val textContent = additionalInfo?.optString("currentText", "") ?: ""
        // Null only when additionalInfo is missing; a missing key gives 0.5.
        val fontSize = additionalInfo?.optDouble("fontSize", 0.5)?.toFloat()
        val alignmentIos = item?.optInt("alignment", 1) ?: 1
        // Falls back to CENTER both for a missing key and for numbers outside 0..3.
        val textAlignment = when (alignmentIos) {
            0 -> TextAlignment.LEFT
            1 -> TextAlignment.CENTER
            2 -> TextAlignment.RIGHT
            3 -> TextAlignment.JUSTIFY
            else -> TextAlignment.CENTER
        }
        // Truncated toward zero, so 2.7 becomes 2 and -1.5 becomes -1. The value is null only when
        // item is missing.
        val letterSpacing = item?.optDouble("letterSpacing", 0.0)?.toInt()
        val lineSpacing = item?.optDouble("lineSpacing", 0.0)?.toInt()

        val tintColorJson = item?.optJSONObject("tintColor")
        val colorOverlay = convertColorOverlay(tintColorJson)

        // The overlay color is rebuilt from the id: "ios-color-3366cc" parses to #3366cc with full
        // alpha, and the "shadow_white" fallback becomes Color.WHITE.
        val fontMetadata = CalligraphyFontMetadata(
            id = fontId,
            type = ContentEditType.CALLIGRAPHY,
            colorOverlay = "",
            alignment = textAlignment,
            letterDistance = letterSpacing,
            lineDistance = lineSpacing,
            textCase = textCase,
            color = colorOverlay?.let { OverlayColor(blendMode = it.blendMode, color = ModifierColor(it.colorId, if (it.colorId.startsWith("ios-color-")) Color.parseColor("#" + it.colorId.removePrefix("ios-color-")) else Color.WHITE)) },
            fontSize = fontSize
        )

        // absolutePosition is set to the same top-left point as position.
        return SceneObject(
            id = id,
            objectType = SceneObjectType.CALLIGRAPHY,
            packageInfo = ContentPackageInfo(SceneObjectType.CALLIGRAPHY, fontId, packageId = fontId, packageAssetName = ""),
            lock = isLocked,
            visible = isVisible,
            position = start,
            zLevel = zIndex,
            size = size,
            transformation = transformation,
            objectData = SceneObjectContent.CalligraphyFont(
                text = textContent,
                metadata = fontMetadata
            ),
            absolutePosition = start,
            shadow = shadowStyle,
            outline = outlineStyle,
            noise = noiseStyle,
            photoFilter = photoFilterStyle,
            opacity = alpha,
            blur = blurValue,
            cornerRadiusPercent = cornerRadius
        )
    }

    /**
     * Photos point at the image that copyPhotoAssets copied under imageName. Stickers point at the
     * file recorded in stickerAssetMap.
     */
    private fun convertStickerLayer(
        item: JSONObject?,
        id: String,
        zIndex: Int,
        start: Pair<Double, Double>,
        size: Pair<Double, Double>,
        transformation: ObjectTransformation,
        shadowStyle: ShadowStyle?,
        outlineStyle: OutlineStyle?,
        noiseStyle: NoiseStyle?,
        photoFilterStyle: PhotoFilterStyle?,
        alpha: Float,
        isLocked: Boolean,
        isVisible: Boolean,
        cornerRadius: Float,
        blurValue: Float
    ): SceneObject {
        // A literal "null" string counts as absent, and so does an empty string.
        val packId = item?.optString("packID", "null")?.takeIf { it != "null" && it.isNotEmpty() }
        val stickerId = item?.optString("stickerID", "") ?: ""
        val imageName = item?.optString("imageName", "null")?.takeIf { it != "null" && it.isNotEmpty() }
        // A layer counts as a photo when it has an imageName and either no packID or the stickerID
        // "photoSticker". packID "p1", stickerID "s1" and imageName "a.png" make a sticker, while
        // the same layer with stickerID "photoSticker" makes a photo.
        val isPhoto = imageName != null && (packId == null || stickerId == "photoSticker")
        val contentType = if (isPhoto) SceneObjectType.PHOTO else SceneObjectType.STICKERS

        val snapshotName = if (isPhoto) {
            imageName ?: ""
        } else {
            // When copyStickerPackAssets found no file for this key, the raw "packId/stickerId"
            // text itself becomes the asset path.
            val key = "$packId/$stickerId"
            (stickerAssetMap[key] ?: key)
        }

        val tintColorJson = item?.optJSONObject("tintColor")
        val colorOverlay = convertColorOverlay(tintColorJson)

        // Package info is attached only to non-photo layers that have a pack, and its limitation
        // is set to FREE.
        val contentPackageInfo = if (!isPhoto && packId != null) {
            ContentPackageInfo(
                objectType = SceneObjectType.STICKERS,
                packageId = packId,
                localName = packId,
                packageAssetName = stickerId,
                limitation = ContentLimitation.FREE
            )
        } else null

        // isUserContent is true exactly for photo layers.
        return SceneObject(
            id = id,
            objectType = contentType,
            assetPath = snapshotName,
            isUserContent = isPhoto,
            lock = isLocked,
            visible = isVisible,
            position = start,
            zLevel = zIndex,
            size = size,
            transformation = transformation,
            packageInfo = contentPackageInfo,
            objectData = SceneObjectContent.Sticker(
                color = colorOverlay
            ),
            absolutePosition = start,
            shadow = shadowStyle,
            outline = outlineStyle,
            noise = noiseStyle,
            photoFilter = photoFilterStyle,
            opacity = alpha,
            blur = blurValue,
            cornerRadiusPercent = cornerRadius
        )
    }

    /**
     * Copies, under the same name, each imageName found at the archive's top level, from any layer
     * type that has one. Names that are not found are skipped, and a name repeated across layers
     * is copied again over the same file. Unlike convertScene, a missing model or previewModels
     * just returns.
     */
    private fun copyPhotoAssets(iosJson: JSONObject, extractDir: File, assetsDir: File) {
        val model = iosJson.optJSONObject("model") ?: return
        val previewModels = model.optJSONArray("previewModels") ?: return

        for (i in 0 until previewModels.length()) {
            val layer = previewModels.getJSONObject(i)
            val item = layer.optJSONObject("item") ?: continue
            val imageName = item.optString("imageName", "")
            if (imageName.isNotEmpty() && imageName != "null") {
                val srcFile = extractDir.listFiles()?.find { it.name == imageName }
                if (srcFile != null) {
                    srcFile.copyTo(File(assetsDir, imageName), overwrite = true)
                }
            }
        }
    }

    private fun copyStickerPackAssets(iosJson: JSONObject, assetsDir: File) {
        // An empty content root means no installed stickers are looked up, so every sticker keeps
        // its raw key as its path.
        val androidDataRoot = LetoApp.APP_CONTENT_BASE_ROOT_PATH
        if (androidDataRoot.isEmpty()) return

        val model = iosJson.optJSONObject("model") ?: return
        val previewModels = model.optJSONArray("previewModels") ?: return

        for (i in 0 until previewModels.length()) {
            val layer = previewModels.getJSONObject(i)
            if (layer.optString("itemType") != "sticker") continue
            val item = layer.optJSONObject("item") ?: continue
            val packId = item.optString("packID", "").takeIf { it.isNotEmpty() && it != "null" } ?: continue
            val stickerId = item.optString("stickerID", "").takeIf { it.isNotEmpty() && it != "null" && it != "photoSticker" } ?: continue

            val key = "$packId/$stickerId"
            // A sticker used by several layers is copied once, and all of those layers share the
            // same mapped file name.
            if (stickerAssetMap.containsKey(key)) continue

            val stickerRoot = File("$androidDataRoot/content/STICKER")
            val androidStickerFile = File("$androidDataRoot/content/STICKER/$packId/$stickerId")
            // Ids whose resolved path leaves the STICKER folder are skipped; a packID of ".."
            // would resolve outside it.
            if (!isWithinDir(stickerRoot, androidStickerFile)) continue
            if (!androidStickerFile.exists()) {
                // The sticker may be stored under another extension; match by base name
                val parentDir = androidStickerFile.parentFile
                // substringBeforeLast returns the whole id when there is no dot, so "star" and
                // "star.png" both search for the base name "star".
                val baseName = stickerId.substringBeforeLast(".")
                // When several files share the base name, the first in listing order wins, and
                // File.listFiles does not guarantee any order.
                val found = parentDir?.listFiles()?.firstOrNull { it.nameWithoutExtension == baseName }
                if (found != null && isWithinDir(stickerRoot, found)) {
                    val ext = found.extension
                    // A random name keeps packs that use the same sticker id from overwriting each
                    // other's copies.
                    val newName = "${UUID.randomUUID()}.$ext"
                    found.copyTo(File(assetsDir, newName), overwrite = true)
                    stickerAssetMap[key] = newName
                }
                // With no match, the key stays unmapped and convertStickerLayer falls back to the
                // raw key.
                continue
            }

            // A file without an extension is stored with .png.
            val ext = androidStickerFile.extension.ifEmpty { "png" }
            val newName = "${UUID.randomUUID()}.$ext"
            androidStickerFile.copyTo(File(assetsDir, newName), overwrite = true)
            stickerAssetMap[key] = newName
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Adding the separator stops a sibling such
     * as STICKER2 from matching, and it also means the base folder itself does not count as
     * inside.
     */
    private fun isWithinDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(basePath + File.separator)
    }
}
