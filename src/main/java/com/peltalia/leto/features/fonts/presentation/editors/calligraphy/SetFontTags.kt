/*
 * Reducer that replaces the state's tags with the given list and keeps every other field.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.fonts.domain.model.TagItem

//Установить теги шрифтов
internal class SetFontTags(private val tags: List<TagItem>) : (CalligraphyEditorState) -> CalligraphyEditorState {
    override fun invoke(state: CalligraphyEditorState) =
        state.copy(tags = tags)
}
