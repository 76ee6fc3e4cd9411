/*
 * On failure, drops null entries from the captured sticker items and reports them with no tags.
 * The throwable itself is ignored.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

private class StickerContentFailedHandler(
    private val onResult: (List<BaseContent>, List<TagItem>) -> Unit,
    private val items: List<BaseContent?>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onResult(items.filterNotNull(), emptyList())
    }
}
