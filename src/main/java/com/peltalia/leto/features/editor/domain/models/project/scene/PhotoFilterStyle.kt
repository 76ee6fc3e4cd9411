/*
 * Serializable pairing of a photo filter type with a value, defaulting to 0.5.
 */
package com.peltalia.leto.features.editor.domain.models.project.scene

import java.io.Serializable

data class PhotoFilterStyle(
    val type: PhotoFilterType = PhotoFilterType.NONE,
    val value: Float = 0.5f
) : Serializable
