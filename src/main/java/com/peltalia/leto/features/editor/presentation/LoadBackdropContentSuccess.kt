/*
 * Reports the backdrop items with the loaded tags. Null entries are dropped, so only non-null
 * items reach the callback.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

internal class LoadBackdropContentSuccess(
    private val onResult: (images: List<BaseContent>, tags: List<TagItem>) -> Unit,
    private val items: List<BaseContent?>,
) {
    operator fun invoke(tags: List<TagItem>) {
        onResult(items.filterNotNull(), tags)
    }
}
