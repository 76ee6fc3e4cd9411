/*
 * Navigation screens for the content browser, each of which builds a FontsFragment for a single
 * TypeContentScreen value. Opening a section means routing to the matching subclass. The
 * subclasses differ only in the type they pass in screen params, and none takes arguments.
 */
package com.peltalia.leto.features.fonts.presentation

import com.peltalia.leto.features.fonts.presentation.model.FontsScreenParams
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import ru.terrakok.cicerone.android.support.SupportAppScreen

sealed class FontsScreen: SupportAppScreen() {
    class BackgroundsScreen : FontsScreen() {
        override fun getFragment() = FontsFragment.newInstance(
            screenParams = FontsScreenParams(
                type = TypeContentScreen.BACKGROUND
            ),
        )
    }
    class StickersScreen : FontsScreen() {
        override fun getFragment() = FontsFragment.newInstance(
            screenParams = FontsScreenParams(
                type = TypeContentScreen.STICKER
            ),
        )
    }
    /**
     * Calligraphy uses TEXT_FONT, which ContentItemsAdapter displays in a CalligraphyContentView.
     * Static fonts use STATIC_FONT, which it displays in a FontContentView.
     */
    class CalligraphyScreen : FontsScreen() {
        override fun getFragment() = FontsFragment.newInstance(
            screenParams = FontsScreenParams(
                type = TypeContentScreen.TEXT_FONT
            ),
        )
    }
    class StaticFontsScreen : FontsScreen() {
        override fun getFragment() = FontsFragment.newInstance(
            screenParams = FontsScreenParams(
                type = TypeContentScreen.STATIC_FONT
            ),
        )
    }
    class FavoritesScreen : FontsScreen() {
        override fun getFragment() = FontsFragment.newInstance(
            screenParams = FontsScreenParams(
                type = TypeContentScreen.FAVORITES
            ),
        )
    }
}
