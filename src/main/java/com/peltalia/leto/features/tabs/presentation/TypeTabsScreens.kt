/*
 * Lists the tab screens a caller can request as the starting tab.
 */
package com.peltalia.leto.features.tabs.presentation

enum class TypeTabsScreens {
    FONTS, CALLIGRAPHY, STICKERS, BACKGROUNDS, FAVOURITES
}
