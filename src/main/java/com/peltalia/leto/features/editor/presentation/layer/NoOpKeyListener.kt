/*
 * Key listener for both views and dialogs that returns false from each callback, so no key event
 * is consumed and default handling continues.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View

class NoOpKeyListener : View.OnKeyListener, DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean = false

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean = false
}
