/*
 * Holds one sticker bitmap placed on a collage, with a random UUID id by default and mutable
 * placement, size and stacking fields.
 */
package com.peltalia.leto.features.collage.domain.models

import android.graphics.Bitmap
import android.graphics.PointF
import java.util.UUID

/**
 * Equality and hashCode cover every field, including the mutable ones, so changing them alters an
 * instance's hash inside sets or maps.
 */
data class CollageStickerOverlay(
    val id: String = UUID.randomUUID().toString(),
    val image: Bitmap,
    
    var position: PointF = PointF(0.5f, 0.5f),
    var scale: Float = 1.0f,
    var rotationDeg: Float = 0f,
    
    var baseSizeW: Float = 100f,
    var baseSizeH: Float = 100f,
    
    var zIndex: Int = 0
)
