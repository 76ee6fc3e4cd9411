/*
 * Four font filter kinds: all, calligraphy, coloured, or tag.
 */
package com.peltalia.leto.features.fonts.presentation.editors.views

enum class FontFilterType {
    ALL,
    CALLIGRAPHY,
    COLORED,
    TAG,
}
