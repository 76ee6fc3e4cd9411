/*
 * Selects which folder StickerItem.getStickers builds its paths into.
 */
package com.peltalia.leto.features.fonts.domain.model

enum class StickersContent {

    MODIFIED,
    SCALED,
    ORIGINAL,
}
