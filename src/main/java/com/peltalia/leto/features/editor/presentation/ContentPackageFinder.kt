/*
 * Takes a loaded content list and reports the matching package to the result callback.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent

internal class ContentPackageFinder(
    private val packageId: String,
    private val result: (BaseContent) -> Unit
) : (List<BaseContent>) -> Unit {
    override fun invoke(list: List<BaseContent>) {
        // Passes the first content whose getCorrectId(id) equals packageId to result; when nothing
        // matches, result is not called at all.
        val content = list.firstOrNull { it.getCorrectId(it.id) == packageId }
        if (content != null) result(content)
    }
}
