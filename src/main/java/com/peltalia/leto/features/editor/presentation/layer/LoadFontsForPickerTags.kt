/*
 * Runs once cTags arrive: it requests static font content without forcing. It passes that content,
 * with calligraphyFonts and cTags, to LoadFontsForPickerStaticFonts, which then requests tags. A
 * failure at this step is only reported, through LoadFontsForPickerStaticFontsFailure.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

internal class LoadFontsForPickerTags(private val model: LayerEditorViewModel, private val callback: (List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>) -> Unit, private val calligraphyFonts: List<BaseContent>) : ((List<TagItem>) -> Unit) {
    override fun invoke(cTags: List<TagItem>) {
        val disposableContent = model.contentInteractor.requestContent(
            typeContentScreen = TypeContentScreen.STATIC_FONT, forced = false
        )
        with(model) {
            // cTags is captured here so it is still available when the tag step finishes.
            disposableContent.execute(
                LoadFontsForPickerStaticFonts(model, callback, calligraphyFonts, cTags),
                LoadFontsForPickerStaticFontsFailure
            )
        }
    }

}
