/*
 * Success callback that forwards the resolved TextFontItem to the caller's callback, which accepts
 * any BaseContent or null.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TextFontItem

/** Pass the resolved font to the caller. */
internal class ResolveTextFontSuccess(private val onResult: (BaseContent?) -> Unit) : (TextFontItem) -> Unit {
    override fun invoke(item: TextFontItem) {
        onResult(item)
    }
}
