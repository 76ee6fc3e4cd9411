/*
 * Navigation screen that builds the static font editor fragment from the params it was given.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import ru.terrakok.cicerone.android.support.SupportAppScreen

class StaticFontEditorScreen(
    private val params: StaticFontEditorParams,
) : SupportAppScreen() {
    override fun getFragment(): StaticFontEditorFragment {
        return StaticFontEditorFragment.newInstance(params)
    }
}
