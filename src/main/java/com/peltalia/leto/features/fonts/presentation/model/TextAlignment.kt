/*
 * Horizontal text alignments, each mapped to a ToolType by StaticFontMetadata.
 */
package com.peltalia.leto.features.fonts.presentation.model

enum class TextAlignment {
    LEFT,
    RIGHT,
    CENTER,
    JUSTIFY
}
