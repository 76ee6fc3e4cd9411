/*
 * Identifies a favorited backdrop by its id and position.
 */
package com.peltalia.leto.features.fonts.data

data class FavoriteBackdrop(
    val id: String,
    val position: Int,
)
