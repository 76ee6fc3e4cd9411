/*
 * Pairs the calligraphy fonts held here with the tags that have just loaded, and reports both
 * through the callback.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

internal class LoadCalligraphyFontsSuccess(
    private val onResult: (images: List<BaseContent>, tags: List<TagItem>) -> Unit,
    private val fonts: List<BaseContent>,
) {
    operator fun invoke(tags: List<TagItem>) {
        onResult(fonts, tags)
    }
}
