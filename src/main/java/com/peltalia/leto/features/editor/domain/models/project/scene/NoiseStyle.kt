/*
 * Serializable noise setting, defaulting to DITHER at half intensity.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import java.io.Serializable

data class NoiseStyle(
    val type: NoiseType = NoiseType.DITHER,
    val intensity: Float = 0.5f
) : Serializable
