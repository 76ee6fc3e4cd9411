/*
 * Screen modes for the fonts screen: content, loading, failure or empty favourites.
 */
package com.peltalia.leto.features.fonts.presentation

enum class FontsScreenState {
    NORMAL,
    LOADING,
    ERROR,
    EMPTY_LIST_FAVORITES
}
