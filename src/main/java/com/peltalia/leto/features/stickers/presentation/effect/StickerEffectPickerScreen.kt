/*
 * Describes a Cicerone screen that, when resolved, builds the sticker effect picker fragment from
 * the params it holds.
 */
package com.peltalia.leto.features.stickers.presentation.effect

import ru.terrakok.cicerone.android.support.SupportAppScreen

class StickerEffectPickerScreen(private val params: StickerEffectPickerScreenParams) : SupportAppScreen() {

    override fun getFragment(): StickerEffectPickerFragment {
        return StickerEffectPickerFragment.newInstance(params)
    }
}
