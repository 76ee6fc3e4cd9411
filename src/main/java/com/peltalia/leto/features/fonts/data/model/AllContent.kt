/*
 * Holds the name lists for each content category, plus an optional app version that defaults to
 * null.
 */
package com.peltalia.leto.features.fonts.data.model

data class AllContent(
    val staticFontNames: List<String>,
    val animatedFontNames: List<String>,
    val textFontNames: List<String>,
    val stickerNames: List<String>,
    val animatedStickerNames: List<String>,
    val backgroundNames: List<String>,
    val appVersion: String? = null,
)
