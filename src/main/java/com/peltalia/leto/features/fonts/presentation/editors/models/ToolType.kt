/*
 * Lists the tool actions the font editors' toolbar buttons can trigger.
 */
package com.peltalia.leto.features.fonts.presentation.editors.models

/**
 * Has 27 constants.
 */
enum class ToolType {
    KEYBOARD_SHOW,
    KEYBOARD_HIDE,
    OVERLAY_COLOR,
    TEXT_ALIGNMENT_LEFT,
    TEXT_ALIGNMENT_RIGHT,
    TEXT_ALIGNMENT_CENTER,
    TEXT_ALIGNMENT_JUSTIFY,
    TEXT_NORMAL_CASE,
    TEXT_UPPER_CASE,
    TEXT_LOWER_CASE,
    DISTANCE_BETWEEN_STRINGS,
    DISTANCE_BETWEEN_LETTERS,
    HIDE_TOOLBAR_ITEMS,
    SHOW_TOOLBAR_ITEMS,
    STATIC_FONTS,
    CALLIGRAPHY_FONTS,
    FONTS,
    LAYERS,
    ADD_NEW_ITEM,
    TEXT_BACKGROUND,
    SHADOW,
    OUTLINE,
    BLUR,
    OPACITY,
    TEXT_ARC,
    SAVE,
    /**
     * Default type of a ToolbarButton built without a type.
     */
    NONE,
}
