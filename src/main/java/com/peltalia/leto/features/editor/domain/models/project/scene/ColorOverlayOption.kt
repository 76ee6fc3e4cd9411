/*
 * Pairs a colour identifier with the Android blend mode used to overlay that colour.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import android.graphics.BlendMode

data class ColorOverlayOption(
    val colorId: String,
    val blendMode: BlendMode
)
