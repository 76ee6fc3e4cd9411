/*
 * Concatenates two content lists into a new mutable list, with every element of the first before
 * the second and duplicates kept.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent

import java.util.ArrayList

internal object ContentListMerger : (List<BaseContent>, List<BaseContent>) -> List<BaseContent> {
    override fun invoke(
        first: List<BaseContent>,
        second: List<BaseContent>,
    ): List<BaseContent> = ArrayList<BaseContent>().apply {
        addAll(first)
        addAll(second)
    }
}
