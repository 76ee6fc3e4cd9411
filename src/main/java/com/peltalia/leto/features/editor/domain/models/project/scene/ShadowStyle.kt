package com.peltalia.leto.features.editor.domain.models.project.scene

import android.graphics.Color
import java.io.Serializable

/**
 * Data class to store all shadow-related properties.
 */
data class ShadowStyle(
    val colorId: String = "shadow_black",
    val customColor: Int = Color.BLACK,
    val opacity: Float = 0.75f,
    val radius: Float = 5.0f, // Blur amount
    val offsetX: Float = 10.0f,
    val offsetY: Float = 10.0f
) : Serializable
