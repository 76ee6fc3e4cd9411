/*
 * On success, reports the captured items without their nulls, together with the loaded tags,
 * through the result callback.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

private class StickerContentLoadedHandler(
    private val onResult: (List<BaseContent>, List<TagItem>) -> Unit,
    private val items: List<BaseContent?>
) : (List<TagItem>) -> Unit {
    override fun invoke(tags: List<TagItem>) {
        onResult(items.filterNotNull(), tags)
    }
}
