/*
 * Returns a new list with any null entries removed, keeping the remaining content items in order.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent

internal object ContentNullFilter : (List<BaseContent>) -> List<BaseContent> {
    override fun invoke(content: List<BaseContent>): List<BaseContent> = content.filterNotNull()
}
