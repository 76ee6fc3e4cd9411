/*
 * Declares two enum constants, VIEW_PICKER and VIEW_TOOLS, as mutually exclusive edit states.
 */
package com.peltalia.leto.features.editor.presentation.layer

enum class EditStateLayerEditor {
    VIEW_PICKER,
    VIEW_TOOLS
}
