/*
 * Captures a scene object's visual style as a flat snapshot so it can later be pasted onto another
 * layer. The snapshot holds the effect styles, blend mode, opacity, blur, corner radius and both
 * rotations. It also holds the text settings read from the font metadata when the object carries
 * calligraphy or static font content. For any other content the text fields are null. The source
 * object type is kept so that the paste side can decide whether the text settings apply.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import com.peltalia.leto.features.fonts.presentation.model.MarkerStyle
import com.peltalia.leto.features.fonts.presentation.model.PathInfo
import com.peltalia.leto.features.fonts.presentation.model.TextAlignment
import com.peltalia.leto.features.fonts.presentation.model.TextCase

/**
 * Внутреннее состояние для псевдо-копипаста слоев.
 * Используйте CopiedLayerStyle.from(obj), чтобы получить значения, и applyStyle(style), чтобы применить значения к слою.
 */
data class CopiedLayerStyle(
    val sourceType: SceneObjectType,
    val shadow: ShadowStyle?,
    val outline: OutlineStyle?,
    val noise: NoiseStyle?,
    val photoFilter: PhotoFilterStyle?,
    val glass: GlassStyle?,
    val blendModeType: BlendModeType?,
    val opacity: Float,
    val blur: Float,
    val cornerRadiusPercent: Float,
    val rotationX: Float,
    val rotationY: Float,
    val alignment: TextAlignment?,
    val textCase: TextCase?,
    val letterDistance: Int?,
    val lineDistance: Int?,
    val fontSize: Float?,
    val marker: MarkerStyle?,
    val pathInfo: PathInfo?,
) {
    companion object {
        /**
         * Each text field is taken from calligraphy metadata first and then falls back to static
         * font metadata. Because objectData is a single value, at most one of the two metadata
         * variables is non-null. Each field therefore comes from whichever content type matched,
         * or is null when neither matched or the metadata is missing.
         */
        fun from(obj: SceneObject): CopiedLayerStyle {
            // The safe casts yield null for other content kinds and for a null objectData, so
            // non-text layers never throw here.
            val calligraphyMetadata = (obj.objectData as? SceneObjectContent.CalligraphyFont)?.metadata
            val staticFontMetadata = (obj.objectData as? SceneObjectContent.StaticFont)?.metadata

            return CopiedLayerStyle(
                sourceType = obj.objectType,
                shadow = obj.shadow,
                outline = obj.outline,
                noise = obj.noise,
                photoFilter = obj.photoFilter,
                glass = obj.glass,
                blendModeType = obj.blendModeType,
                opacity = obj.opacity,
                blur = obj.blur,
                cornerRadiusPercent = obj.cornerRadiusPercent,
                rotationX = obj.rotationX,
                rotationY = obj.rotationY,
                alignment = calligraphyMetadata?.alignment ?: staticFontMetadata?.alignment,
                textCase = calligraphyMetadata?.textCase ?: staticFontMetadata?.textCase,
                letterDistance = calligraphyMetadata?.letterDistance ?: staticFontMetadata?.letterDistance,
                lineDistance = calligraphyMetadata?.lineDistance ?: staticFontMetadata?.lineDistance,
                fontSize = calligraphyMetadata?.fontSize ?: staticFontMetadata?.fontSize,
                marker = calligraphyMetadata?.marker ?: staticFontMetadata?.marker,
                pathInfo = calligraphyMetadata?.pathInfo ?: staticFontMetadata?.pathInfo,
            )
        }
    }
}
