/*
 * Runs once static fonts arrive: it requests static font tags without forcing and sends the
 * outcome to separate success, failure and completion handlers. The success and failure handlers
 * each receive callback, calligraphyFonts, the new staticFonts and cTags.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

internal class LoadFontsForPickerStaticFonts(private val model: LayerEditorViewModel, private val callback: (List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>) -> Unit, private val calligraphyFonts: List<BaseContent>, private val cTags: List<TagItem>) : ((List<BaseContent>) -> Unit) {
    override fun invoke(staticFonts: List<BaseContent>) {
        val disposableTags = model.contentInteractor.requestTags(
            typeContentScreen = TypeContentScreen.STATIC_FONT, forced = false
        )
        with(model) {
            // The arguments go in the order success, failure, completion. On failure,
            // LoadFontsForPickerTagsFailure still calls callback, with an empty fourth list.
            disposableTags.execute(
                LoadFontsForPickerTagsSuccess(callback, calligraphyFonts, staticFonts, cTags),
                LoadFontsForPickerTagsFailure(callback, calligraphyFonts, staticFonts, cTags),
                LoadFontsForPickerTagsComplete
            )
        }
    }

}
