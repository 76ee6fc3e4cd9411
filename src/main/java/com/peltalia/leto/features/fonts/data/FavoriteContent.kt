/*
 * Identifies a favorited content item by its id and integer type.
 */
package com.peltalia.leto.features.fonts.data

data class FavoriteContent(
    val id: String,
    val type: Int,
)
