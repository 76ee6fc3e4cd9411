/*
 * Pairs a package id with a favorited backdrop identifier.
 */
package com.peltalia.leto.features.fonts.data.model

data class BackdropFavoriteContent(
    val packageId: String,
    val backdrop: String,
)
