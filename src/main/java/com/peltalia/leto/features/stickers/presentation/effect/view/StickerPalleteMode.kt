/*
 * Two palette modes: a plain color palette or effect previews.
 */
package com.peltalia.leto.features.stickers.presentation.effect.view

/**
 * Режим палитры
 */
enum class StickerPalleteMode {
    COLOR_PALETTE, PREVIEW_EFFECT
}
