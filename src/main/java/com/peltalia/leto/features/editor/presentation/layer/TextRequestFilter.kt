/*
 * Filters content by the request's text, keeping items whose locale name contains the trimmed
 * text, ignoring case.
 */
package com.peltalia.leto.features.editor.presentation.layer

import com.peltalia.leto.features.fonts.domain.model.BaseContent

internal class TextRequestFilter(
    private val searchRequest: SearchRequest,
) : (List<BaseContent>) -> List<BaseContent> {
    override fun invoke(content: List<BaseContent>): List<BaseContent> {
        // Empty or blank text turns filtering off, so "  " returns the list as it is, while " bold
        // " matches "Bold Serif".
        return if (searchRequest.textRequest.isNotEmpty() && !searchRequest.textRequest.isBlank()) {
            content.filter {
                it.localeName.contains(
                    searchRequest.textRequest.trim(),
                    ignoreCase = true,
                )
            }
        } else {
            content
        }
    }
}
