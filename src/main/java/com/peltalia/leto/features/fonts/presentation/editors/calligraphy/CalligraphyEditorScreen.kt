/*
 * A Cicerone navigation screen whose fragment is a calligraphy editor built from the given params.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import ru.terrakok.cicerone.android.support.SupportAppScreen

class CalligraphyEditorScreen(private val params: CalligraphyEditorParams) : SupportAppScreen() {
    override fun getFragment() = CalligraphyEditorFragment.newInstance(params)
}
