/*
 * On failure, reports the captured fonts with an empty tag list, so the result callback still runs
 * and the error is dropped.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

private class StaticFontsFailedHandler(
    private val onResult: (List<BaseContent>, List<TagItem>) -> Unit,
    private val fonts: List<BaseContent>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onResult(fonts, emptyList())
    }
}
