/*
 * Which part of the editor state changed: none, canvas size, layer, or all.
 */
package com.peltalia.leto.features.editor.domain.models

enum class EditorModifiedOptions {
    NONE,
    CANVAS_SIZE,
    LAYER,
    ALL
}
