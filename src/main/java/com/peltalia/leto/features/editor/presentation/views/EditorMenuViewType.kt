/*
 * Enumerates four editor menu view kinds, including an empty one.
 */
package com.peltalia.leto.features.editor.presentation.views

enum class EditorMenuViewType {
    MENU_ADD_LAYER,
    MENU_TOOLBAR,
    MENU_VIEW_CONTENT,
    MENU_EMPTY
}
