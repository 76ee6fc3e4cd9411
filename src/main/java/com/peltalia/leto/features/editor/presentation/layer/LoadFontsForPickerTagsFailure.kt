/*
 * Keeps the font picker supplied when the static font tag request fails. It calls callback with
 * calligraphyFonts, staticFonts and cTags, and passes an empty list in the fourth position. The
 * error itself is dropped.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

internal class LoadFontsForPickerTagsFailure(private val callback: (List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>) -> Unit, private val calligraphyFonts: List<BaseContent>, private val staticFonts: List<BaseContent>, private val cTags: List<TagItem>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback(calligraphyFonts, staticFonts, cTags, emptyList())
    }

}
