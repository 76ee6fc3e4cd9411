/*
 * Serializable outline settings: a color id, a custom color defaulting to black, and a width of 5.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import android.graphics.Color
import java.io.Serializable

data class OutlineStyle(
    val colorId: String = "shadow_black",
    val customColor: Int = Color.BLACK,
    val width: Float = 5f
) : Serializable
