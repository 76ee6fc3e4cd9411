/*
 * Glass effect variants chosen through GlassStyle.type, which defaults to GLASS_BLUR.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

enum class GlassType {
    LIQUID_GLASS,
    LIGHT,
    DARK,
    FROSTED,
    GLASS_BLUR,
    WARM_GLASS,
    MONOCHROME,
    INVERTED,
}
