/*
 * Recovers from a failed step of the font picker load by asking contentInteractor for static font
 * content without forcing. The result goes to LoadFontsForPickerFallbackContent, and failures go
 * to LoadFontsForPickerFallbackFailure. The stored callback and calligraphyFonts pass through
 * unchanged.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

internal class LoadFontsForPickerFallback(private val model: LayerEditorViewModel, private val callback: (List<BaseContent>, List<BaseContent>, List<TagItem>, List<TagItem>) -> Unit, private val calligraphyFonts: List<BaseContent>) : ((Throwable) -> Unit) {
    /**
     * The incoming error is not inspected, so every failure triggers the same static font request.
     */
    override fun invoke(error: Throwable) {
        val disposableFallback = model.contentInteractor.requestContent(
            typeContentScreen = TypeContentScreen.STATIC_FONT,
            forced = false
        )
        with(model) {
            disposableFallback.execute(
                LoadFontsForPickerFallbackContent(callback, calligraphyFonts),
                LoadFontsForPickerFallbackFailure
            )
        }
    }

}
