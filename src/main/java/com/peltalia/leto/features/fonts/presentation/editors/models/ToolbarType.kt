/*
 * Names three toolbar modes: a default one, one for line spacing and one for character spacing.
 */
package com.peltalia.leto.features.fonts.presentation.editors.models

enum class ToolbarType {
    DEFAULT,
    LINE_DISTANCE,
    CHARACTER_DISTANCE
}
