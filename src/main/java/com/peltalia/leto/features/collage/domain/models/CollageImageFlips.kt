package com.peltalia.leto.features.collage.domain.models

/**
 * Mirroring of a cell's photo; the renderer scales by -1 on each flipped axis.
 */
data class CollageImageFlips(
    val horizontal: Boolean = false,
    val vertical: Boolean = false,
)
