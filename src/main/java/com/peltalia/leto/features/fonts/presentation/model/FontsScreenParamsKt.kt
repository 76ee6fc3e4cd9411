/*
 * Maps each screen type to a content folder name, taken as the first value of the pair at a fixed
 * index in Constants.Content.CONTENT_BINDING.
 */
@file:JvmName("FontsScreenParamsKt")

package com.peltalia.leto.features.fonts.presentation.model

import com.peltalia.leto.utils.Constants

fun TypeContentScreen.getContentTypeFolderName(): String {
    return when (this) {
        // Each case reads a different index from 0 to 6, so CONTENT_BINDING needs at least seven
        // entries or these lookups throw.
        TypeContentScreen.STATIC_FONT -> Constants.Content.CONTENT_BINDING[0].first
        TypeContentScreen.ANIMATED_FONT -> Constants.Content.CONTENT_BINDING[1].first
        TypeContentScreen.TEXT_FONT -> Constants.Content.CONTENT_BINDING[2].first
        TypeContentScreen.STICKER -> Constants.Content.CONTENT_BINDING[3].first
        TypeContentScreen.ANIMATED_STICKER -> Constants.Content.CONTENT_BINDING[4].first
        TypeContentScreen.BACKGROUND -> Constants.Content.CONTENT_BINDING[5].first
        TypeContentScreen.FAVORITES -> Constants.Content.CONTENT_BINDING[6].first
    }
}
