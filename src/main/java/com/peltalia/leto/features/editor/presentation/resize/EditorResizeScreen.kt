/*
 * Cicerone navigation screen that builds the resize fragment from its launch parameters.
 */
package com.peltalia.leto.features.editor.presentation.resize

import ru.terrakok.cicerone.android.support.SupportAppScreen

class EditorResizeScreen(private val params: EditorResizeParams) : SupportAppScreen() {

    override fun getFragment() = EditorResizeFragment.newInstance(params)

}
