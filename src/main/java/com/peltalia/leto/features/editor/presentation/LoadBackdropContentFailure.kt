/*
 * Still reports the backdrop items when loading the tags fails. Null entries are dropped and the
 * tag list is empty.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

internal class LoadBackdropContentFailure(
    private val onResult: (images: List<BaseContent>, tags: List<TagItem>) -> Unit,
    private val items: List<BaseContent?>,
) {
    operator fun invoke(error: Throwable) {
        onResult(items.filterNotNull(), emptyList())
    }
}
