/*
 * Navigation screen that builds a new effect picker fragment from its params on each `getFragment`
 * call.
 */
package com.peltalia.leto.features.backgrounds.presentation.effect

import ru.terrakok.cicerone.android.support.SupportAppScreen

class BackgroundEffectPickerScreen(
    private val params: BackgroundEffectPickerParams
) : SupportAppScreen() {

    override fun getFragment() = BackgroundEffectPickerFragment.newInstance(params)
}
