/*
 * On success, passes the captured fonts and the loaded tags together to the result callback,
 * mirroring the failure handler.
 */
package com.peltalia.leto.features.editor.presentation

import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem

private class StaticFontsLoadedHandler(
    private val onResult: (List<BaseContent>, List<TagItem>) -> Unit,
    private val fonts: List<BaseContent>
) : (List<TagItem>) -> Unit {
    override fun invoke(tags: List<TagItem>) {
        onResult(fonts, tags)
    }
}
