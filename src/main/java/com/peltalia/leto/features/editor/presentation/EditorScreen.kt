/*
 * Cicerone screen that builds the editor fragment from the EditorParams it was given.
 */
package com.peltalia.leto.features.editor.presentation

import ru.terrakok.cicerone.android.support.SupportAppScreen

class EditorScreen(
    private val editorParams: EditorParams,
): SupportAppScreen() {

    override fun getFragment(): EditorFragment {
        return EditorFragment.newInstance(editorParams)
    }
}
