/*
 * Lists the content screen kinds, each pairing a string resource for its name with one for its
 * title. Several kinds share a title, such as fonts for STATIC_FONT and ANIMATED_FONT.
 */
package com.peltalia.leto.features.fonts.presentation.model

import com.peltalia.leto.R

enum class TypeContentScreen(val nameRes: Int, val titleRes: Int) {
    STATIC_FONT(R.string.static_font, R.string.fonts),
    ANIMATED_FONT(R.string.animated_font, R.string.fonts),
    TEXT_FONT(R.string.text_font, R.string.calligraphy),
    STICKER(R.string.sticker, R.string.stickers),
    ANIMATED_STICKER(R.string.animated_sticker, R.string.stickers),
    BACKGROUND(R.string.background, R.string.backdrops),
    FAVORITES(R.string.favorites, R.string.favorites)
}
