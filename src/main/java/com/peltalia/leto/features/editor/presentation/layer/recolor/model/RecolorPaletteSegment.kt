/*
 * Enumerates three palette segments: brand, colors and gradients.
 */
package com.peltalia.leto.features.editor.presentation.layer.recolor.model

enum class RecolorPaletteSegment {
    BRAND,
    COLORS,
    GRADIENTS,
}
