/*
 * Pastes a captured style onto a scene object and returns a new object rather than changing the
 * receiver. Every non-text property is overwritten, so an effect the source lacked becomes null on
 * the target. Text metadata is changed only when both the target and the captured source are
 * calligraphy or fonts layers.
 */
@file:JvmName("CopiedLayerStyleKt")

package com.peltalia.leto.features.editor.domain.models.project.scene

fun SceneObject.applyStyle(style: CopiedLayerStyle): SceneObject {
    val updatedLayer = copy(
        shadow = style.shadow,
        outline = style.outline,
        noise = style.noise,
        photoFilter = style.photoFilter,
        glass = style.glass,
        blendModeType = style.blendModeType,
        opacity = style.opacity,
        blur = style.blur,
        cornerRadiusPercent = style.cornerRadiusPercent,
        rotationX = style.rotationX,
        rotationY = style.rotationY,
    )

    // For example, copying from a non-text layer onto a fonts layer returns here, so the font
    // metadata keeps its own alignment and sizes.
    if (objectType !in TEXT_TYPES || style.sourceType !in TEXT_TYPES) {
        return updatedLayer
    }
    return updatedLayer.copy(objectData = updatedLayer.objectData?.applyTextStyle(style))
}

/**
 * Alignment, text case and font size fall back to the target's values when the snapshot has none.
 * Letter distance, line distance, marker and path info are replaced outright, so a null there
 * clears the target's setting. Content without metadata, or of another kind, is returned
 * unchanged.
 */
private fun SceneObjectContent.applyTextStyle(style: CopiedLayerStyle): SceneObjectContent = when (this) {
    is SceneObjectContent.CalligraphyFont ->
        metadata?.let { meta ->
            copy(
                metadata = meta.copy(
                    alignment = style.alignment ?: meta.alignment,
                    letterDistance = style.letterDistance,
                    lineDistance = style.lineDistance,
                    textCase = style.textCase ?: meta.textCase,
                    fontSize = style.fontSize ?: meta.fontSize,
                    marker = style.marker,
                    pathInfo = style.pathInfo,
                ),
            )
        } ?: this

    is SceneObjectContent.StaticFont ->
        metadata?.let { meta ->
            copy(
                metadata = meta.copy(
                    alignment = style.alignment ?: meta.alignment,
                    letterDistance = style.letterDistance,
                    lineDistance = style.lineDistance,
                    textCase = style.textCase ?: meta.textCase,
                    fontSize = style.fontSize ?: meta.fontSize,
                    marker = style.marker,
                    pathInfo = style.pathInfo,
                ),
            )
        } ?: this

    else -> this
}

/**
 * Both the target type and the recorded source type must be in this set before text settings are
 * pasted.
 */
private val TEXT_TYPES = setOf(SceneObjectType.CALLIGRAPHY, SceneObjectType.FONTS)
