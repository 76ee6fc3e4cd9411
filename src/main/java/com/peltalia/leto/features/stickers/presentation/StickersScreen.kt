/*
 * A Cicerone navigation target that builds a StickersFragment from the stored params whenever the
 * router asks for its fragment.
 */
package com.peltalia.leto.features.stickers.presentation

import com.peltalia.leto.features.stickers.presentation.model.StickersScreenParams
import ru.terrakok.cicerone.android.support.SupportAppScreen

class StickersScreen(
    private val params: StickersScreenParams
) : SupportAppScreen() {
    override fun getFragment(): StickersFragment = StickersFragment.newInstance(params)
}
