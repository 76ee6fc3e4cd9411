/*
 * Ends the fallback path by passing the stored calligraphyFonts and the loaded static fonts to
 * callback. Both tag lists are empty, since this path requests no tags.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

internal class LoadFontsForPickerFallbackContent(private val callback: (List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>) -> Unit, private val calligraphyFonts: List<BaseContent>) : ((List<BaseContent>) -> Unit) {
    override fun invoke(staticFonts: List<BaseContent>) {
        callback(calligraphyFonts, staticFonts, emptyList(), emptyList())
    }

}
