/*
 * Click listener that calls the fragment's text reset, whichever view was clicked.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.view.View

internal class ResetTextClickListener(private val fragment: CalligraphyEditorFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.resetEditText()
    }
}
