/*
 * Still reports the calligraphy fonts when loading the tags fails, and passes an empty tag list.
 * The error is ignored.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

internal class LoadCalligraphyFontsFailure(
    private val onResult: (images: List<BaseContent>, tags: List<TagItem>) -> Unit,
    private val fonts: List<BaseContent>,
) {
    operator fun invoke(error: Throwable) {
        onResult(fonts, emptyList())
    }
}
