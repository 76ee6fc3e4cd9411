/*
 * Default value and bounds for an adjustable collage parameter, read from JSON under the key
 * default.
 */
package com.peltalia.leto.features.collage.domain.models

import com.google.gson.annotations.SerializedName

data class CollageAdjustableConfig(
    @SerializedName("default") val defaultValue: Float = 0.5f,
    val min: Float = 0.2f,
    val max: Float = 0.8f
)
