/*
 * Cicerone navigation screen that builds a BackgroundsFragment from the params it was given when
 * the router resolves it.
 */
package com.peltalia.leto.features.backgrounds.presentation

import com.peltalia.leto.features.backgrounds.presentation.models.BackgroundScreenParams
import ru.terrakok.cicerone.android.support.SupportAppScreen

class BackgroundsScreen(
    private val params: BackgroundScreenParams
) : SupportAppScreen() {
    override fun getFragment(): BackgroundsFragment = BackgroundsFragment.newInstance(params)
}
