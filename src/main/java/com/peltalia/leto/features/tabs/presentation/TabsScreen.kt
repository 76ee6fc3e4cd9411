/*
 * Describes the tabs screen for Cicerone; each getFragment call builds a new TabsFragment carrying
 * the chosen main tab, calligraphy by default.
 */
package com.peltalia.leto.features.tabs.presentation

import com.peltalia.leto.features.tabs.presentation.model.TabScreenParams

import ru.terrakok.cicerone.android.support.SupportAppScreen

class TabsScreen(
    private val mainScreen: TypeTabsScreens = TypeTabsScreens.CALLIGRAPHY
) : SupportAppScreen() {
    override fun getFragment() = TabsFragment.newInstance(TabScreenParams(mainScreen))
}
