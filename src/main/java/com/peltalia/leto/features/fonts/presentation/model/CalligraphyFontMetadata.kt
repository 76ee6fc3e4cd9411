/*
 * Parcelable metadata for a calligraphy text item. It holds the text's styling values and maps its
 * case and alignment enums to the editor's ToolType values.
 */
package com.peltalia.leto.features.fonts.presentation.model

import kotlinx.parcelize.Parcelize

import com.peltalia.leto.features.fonts.presentation.editors.models.ToolType

@Parcelize
data class CalligraphyFontMetadata(
    override val id: String,
    override val type: ContentEditType,
    val colorOverlay: String,
    val alignment: TextAlignment,
    val letterDistance: Int?,
    val lineDistance: Int?,
    @get:JvmName("getTextCaseValue") val textCase: TextCase,
    val color: OverlayColor? = null,
    val fontSize: Float? = null,
    val marker: MarkerStyle? = null,
    val pathInfo: PathInfo? = null,
): BaseMetadata() {
    /**
     * The JvmName on textCase's getter frees the JVM name getTextCase for this method, which would
     * otherwise clash with the generated property getter.
     */
    fun getTextCase(): ToolType {
        return when (textCase) {
            TextCase.DEFAULT -> ToolType.TEXT_NORMAL_CASE
            TextCase.LOWERCASE -> ToolType.TEXT_LOWER_CASE
            TextCase.UPPERCASE -> ToolType.TEXT_UPPER_CASE
        }
    }

    /**
     * The when is an exhaustive expression, so a new TextAlignment constant fails compilation here
     * until it is mapped.
     */
    fun getTextAlignment(): ToolType {
        return when (alignment) {
            TextAlignment.LEFT -> ToolType.TEXT_ALIGNMENT_LEFT
            TextAlignment.RIGHT -> ToolType.TEXT_ALIGNMENT_RIGHT
            TextAlignment.CENTER -> ToolType.TEXT_ALIGNMENT_CENTER
            TextAlignment.JUSTIFY -> ToolType.TEXT_ALIGNMENT_JUSTIFY
        }
    }
}
