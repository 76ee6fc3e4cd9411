/*
 * Second step of a chain that gathers cFonts, cTags, static fonts and static tags, then hands all
 * four to onResult.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

internal class LoadAllFontsTagsSuccess(
    private val model: CalligraphyEditorViewModel,
    private val onResult: (
        cAssets: List<BaseContent>,
        sAssets: List<BaseContent>,
        cTags: List<TagItem>,
        sTags: List<TagItem>
    ) -> Unit,
    private val cFonts: List<BaseContent>,
) : (List<TagItem>) -> Unit {
    /**
     * Requests STATIC_FONT content with the flag false. On success, cFonts and these cTags are
     * carried forward to LoadStaticFontsSuccess. On failure, the crash is only recorded, so
     * onResult is not called on that path.
     */
    override fun invoke(cTags: List<TagItem>) {
        model.execute(
            model.contentInteractor.requestContent(
                TypeContentScreen.STATIC_FONT,
                false
            ),
            LoadStaticFontsSuccess(model, onResult, cFonts, cTags),
            LoadStaticFontsRecordCrash
        )
    }
}
