/*
 * Holds the lists of item names for each of the six content kinds, with an optional app version
 * that defaults to null.
 */
package com.peltalia.leto.model.content

data class All(
    val staticFontNames: List<String>,
    val animatedFontNames: List<String>,
    val textFontNames: List<String>,
    val stickerNames: List<String>,
    val animatedStickerNames: List<String>,
    val backgroundNames: List<String>,
    val appVersion: String? = null
)
