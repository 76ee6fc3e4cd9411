/*
 * Key listener that reports a plain text input type but handles no key. Every key callback returns
 * false, so events pass on unconsumed, and clearing meta key state does nothing.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.text.Editable
import android.text.InputType
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View

class LimitInputKeyListener : KeyListener {
    override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT

    override fun onKeyDown(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?): Boolean = false

    override fun onKeyUp(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?): Boolean = false

    override fun onKeyOther(view: View?, text: Editable?, event: KeyEvent?): Boolean = false

    override fun clearMetaKeyState(view: View?, text: Editable?, states: Int) {}
}
