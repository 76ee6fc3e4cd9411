/*
 * Cicerone screen that builds a CutBackFragment from the given CutBackScreenParams each time it is
 * asked.
 */
package com.peltalia.leto.features.cutback.presentation

import ru.terrakok.cicerone.android.support.SupportAppScreen

class CutBackScreen(
    private val cutBackScreenParams: CutBackScreenParams
) : SupportAppScreen() {

    override fun getFragment(): CutBackFragment {
        return CutBackFragment.newInstance(cutBackScreenParams)
    }
}
