/*
 * Serializable mask settings: a sticker path, an inversion flag, X/Y offsets, a scale defaulting
 * to 1 and a rotation.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import java.io.Serializable

data class MaskStyle(
    val stickerPath: String = "",
    val isInverted: Boolean = false,
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
    val scale: Float = 1f,
    val rotation: Float = 0f
) : Serializable
