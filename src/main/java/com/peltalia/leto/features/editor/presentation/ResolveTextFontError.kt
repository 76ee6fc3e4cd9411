/*
 * Handles a failed font load by logging the throwable with its message, then completing the
 * caller's callback with no font.
 */
package com.peltalia.leto.features.editor.presentation

import android.util.Log
import com.peltalia.leto.features.fonts.domain.model.BaseContent

/** Log the error. */
internal class ResolveTextFontError(private val onResult: (BaseContent?) -> Unit) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        Log.e("InlineEdit", "resolveTextFont FONTS ERROR: ${err.message}", err)
        onResult(null)
    }
}
