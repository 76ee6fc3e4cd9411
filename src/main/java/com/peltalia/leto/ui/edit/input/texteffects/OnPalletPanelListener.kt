/*
 * Panel callbacks: an effect was tapped, the panel exits with a keyboard flag, or it resets.
 */
package com.peltalia.leto.ui.edit.input.texteffects

import com.peltalia.leto.ui.edit.input.texteffects.model.PreviewEffect

interface OnPalletPanelListener {
    fun onEffectClicked(effect: PreviewEffect)
    fun onExit(showKeyboard: Boolean)
    fun onReset()
}
