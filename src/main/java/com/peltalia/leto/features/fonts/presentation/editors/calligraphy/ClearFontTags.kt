/*
 * Reducer that returns a copy of the editor state with its tag list emptied.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

//Очистка тегов шрифтов
internal object ClearFontTags : (CalligraphyEditorState) -> CalligraphyEditorState {
    override fun invoke(state: CalligraphyEditorState) =
        state.copy(tags = listOf())
}
