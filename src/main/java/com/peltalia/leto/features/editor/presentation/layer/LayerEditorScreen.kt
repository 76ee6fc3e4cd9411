/*
 * Cicerone screen that builds a new LayerEditorFragment from the held params whenever the router
 * requests it.
 */
package com.peltalia.leto.features.editor.presentation.layer

import ru.terrakok.cicerone.android.support.SupportAppScreen

class LayerEditorScreen(private val editorParams: LayerEditorParams) : SupportAppScreen() {
    override fun getFragment(): LayerEditorFragment {
        return LayerEditorFragment.newInstance(editorParams)
    }
}
