/*
 * Receives each chosen effect, including one that is preselected when the adapter is created.
 */
package com.peltalia.leto.ui.edit.input.texteffects

import com.peltalia.leto.ui.edit.input.texteffects.model.PreviewEffect

interface OnPreviewEffectsListener {
    fun onEffectPicked(effect: PreviewEffect)
}
