/*
 * Loading phases of the stickers screen, which StickersState parcels by name.
 */
package com.peltalia.leto.features.stickers.presentation

enum class StickerScreenState {
    IDLE, LOADING, ERROR
}
