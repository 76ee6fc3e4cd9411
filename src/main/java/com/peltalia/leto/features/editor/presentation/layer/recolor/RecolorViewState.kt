/*
 * Two-state flag marking a recolor option as selected or not.
 */
package com.peltalia.leto.features.editor.presentation.layer.recolor

enum class RecolorViewState {
    NON_SELECTED, SELECTED
}
