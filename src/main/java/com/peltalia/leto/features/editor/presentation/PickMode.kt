/*
 * Three modes: pick for a backdrop, pick for a sticker, or none.
 */
package com.peltalia.leto.features.editor.presentation

enum class PickMode {
    PICK_FOR_BACKDROP,
    PICK_FOR_STICKER,
    NONE
}
