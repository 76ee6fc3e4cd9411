/*
 * Waits until the window gains focus, then unregisters itself and posts the show action 150 ms
 * later. Focus-loss events leave it registered.
 */
package com.peltalia.leto.features.editor.presentation.inline

import android.view.ViewTreeObserver
import android.widget.EditText

class InlineStartEditingFocusListener(
    private val editText: EditText,
    private val showAction: Runnable
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) return
        editText.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        editText.postDelayed(showAction, 150)
    }
}
