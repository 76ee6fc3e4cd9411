/*
 * Third step of the font loading chain: once static fonts arrive, it fetches STATIC_FONT tags and
 * ends by calling onResult.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen
import io.reactivex.rxkotlin.addTo

/**
 * Holds the cFonts and cTags gathered by the earlier steps until the tags request ends.
 */
internal class LoadStaticFontsSuccess(
    private val model: CalligraphyEditorViewModel,
    private val onResult: (
        cAssets: List<BaseContent>,
        sAssets: List<BaseContent>,
        cTags: List<TagItem>,
        sTags: List<TagItem>
    ) -> Unit,
    private val cFonts: List<BaseContent>,
    private val cTags: List<TagItem>,
) : (List<BaseContent>) -> Unit {
    /**
     * Subscribes directly rather than through model.execute. The Disposable is added to
     * model.disposables, so the request is dropped when that composite is cleared or disposed.
     */
    override fun invoke(sFonts: List<BaseContent>) {
        model.contentInteractor.requestTags(
            TypeContentScreen.STATIC_FONT,
            false
        ).subscribe(
            LoadTagsSuccess(
                onResult,
                cFonts,
                sFonts,
                cTags
            ),
            LoadTagsFailure(
                onResult,
                cFonts,
                sFonts,
                cTags
            )
        ).addTo(model.disposables)
    }
}
