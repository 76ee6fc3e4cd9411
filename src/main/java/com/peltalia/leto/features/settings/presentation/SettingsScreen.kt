package com.peltalia.leto.features.settings.presentation

import ru.terrakok.cicerone.android.support.SupportAppScreen

class SettingsScreen(private val params: SettingsParams) : SupportAppScreen() {
    override fun getFragment(): SettingsFragment = SettingsFragment.newInstance(params)
}
