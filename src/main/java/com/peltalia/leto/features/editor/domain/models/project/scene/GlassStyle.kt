/*
 * Glass effect settings: a type, a strength value and an optional tint color, Java-serializable.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import java.io.Serializable

data class GlassStyle(
    val type: GlassType = GlassType.GLASS_BLUR,
    val value: Float = 0.5f,
    val tintColor: Int? = null,
) : Serializable
