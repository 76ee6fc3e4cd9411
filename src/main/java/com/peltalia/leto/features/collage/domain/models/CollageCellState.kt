/*
 * Holds one collage cell's mutable state: its media plus edit settings such as transform, flips,
 * filters, mute and trim bounds.
 */
package com.peltalia.leto.features.collage.domain.models

import android.graphics.Bitmap
import android.net.Uri

data class CollageCellState(
    var image: Bitmap? = null,
    var imageUri: Uri? = null,
    var videoUri: Uri? = null,
    var transform: CollageImageTransform = CollageImageTransform.IDENTITY,
    var flips: CollageImageFlips = CollageImageFlips(),
    var isLocked: Boolean = false,
    var isBlurred: Boolean = false,
    var isGrayscale: Boolean = false,
    var isMuted: Boolean = false,
    var trimStartTime: Double? = null,
    var trimEndTime: Double? = null
) {
    val isVideo: Boolean get() = videoUri != null
    /**
     * A bitmap or a video URI counts as media; imageUri alone does not.
     */
    val hasMedia: Boolean get() = image != null || videoUri != null

    /**
     * Clears edit settings only; the media fields stay, so the same media shows unedited.
     */
    fun reset() {
        transform = CollageImageTransform.IDENTITY
        flips = CollageImageFlips()
        isLocked = false
        isBlurred = false
        isGrayscale = false
        isMuted = false
        trimStartTime = null
        trimEndTime = null
    }
}
