/*
 * Reports an error from the sticker pack request through recordCrash and does nothing more.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.utils.recordCrash

internal object LoadStickerPacksForMaskFailure : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.recordCrash()
    }

}
