/*
 * Reducer that replaces the state's fontList with the given content and leaves all other fields as
 * they are.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import com.peltalia.leto.features.fonts.domain.model.BaseContent

//Установить контент шрифтов
internal class SetFontContent(private val contentList: List<BaseContent>) : (CalligraphyEditorState) -> CalligraphyEditorState {
    override fun invoke(state: CalligraphyEditorState) =
        state.copy(fontList = contentList)
}
