/*
 * Builds the font editors' full toolbar catalogue. Each ToolbarButton ties a string resource and
 * an icon to a ToolType, and the editors read this list through the allToolBarItems property. The
 * @file:JvmName annotation fixes the name of the generated class as seen from Java.
 */
@file:JvmName("ToolTypeKt")

package com.peltalia.leto.features.fonts.presentation.editors.models

import com.peltalia.leto.R

/**
 * Builds a new list on each call, so every read of allToolBarItems gets a fresh copy. Labels are
 * shared: three text case entries use one label, five alignment entries use another, and three
 * font entries use a third. Because a label can belong to several buttons, code that tells buttons
 * apart must use type, not nameRes.
 */
fun getAllToolBarItems(): List<ToolbarButton> {
    // Holds 25 entries in a fixed order. KEYBOARD_HIDE, SAVE and NONE have no entry here, so
    // looking up any of those types in this list finds no button.
    return listOf(
        ToolbarButton(
            R.string.toolbar_key_text_case,
            R.drawable.ic_toolbar_normalcase,
            ToolType.TEXT_NORMAL_CASE
        ),
        ToolbarButton(
            R.string.toolbar_key_text_case,
            R.drawable.ic_toolbar_lowercase,
            ToolType.TEXT_LOWER_CASE
        ),
        ToolbarButton(
            R.string.toolbar_key_text_case,
            R.drawable.ic_toolbar_uppercase,
            ToolType.TEXT_UPPER_CASE
        ),
        ToolbarButton(R.string.toolbar_key_keyboard, R.drawable.ic_toolbar_keyboard_hide, ToolType.KEYBOARD_SHOW),
        ToolbarButton(R.string.toolbar_key_color_overlay, R.drawable.ic_toolbar_color_overlay, ToolType.OVERLAY_COLOR),
        ToolbarButton(
            R.string.toolbar_key_text_alignment,
            R.drawable.ic_toolbar_text_align_center,
            ToolType.TEXT_ALIGNMENT_CENTER
        ),
        ToolbarButton(
            R.string.toolbar_key_text_alignment,
            R.drawable.ic_toolbar_text_align_left,
            ToolType.TEXT_ALIGNMENT_LEFT
        ),
        ToolbarButton(
            R.string.toolbar_key_text_alignment,
            R.drawable.ic_toolbar_text_align_right,
            ToolType.TEXT_ALIGNMENT_RIGHT
        ),
        ToolbarButton(
            R.string.toolbar_key_text_alignment,
            R.drawable.ic_toolbar_text_align_center,
            ToolType.TEXT_ALIGNMENT_CENTER
        ),
        ToolbarButton(
            R.string.toolbar_key_text_alignment,
            R.drawable.ic_toolbar_text_align_justify,
            ToolType.TEXT_ALIGNMENT_JUSTIFY
        ),
        ToolbarButton(
            R.string.toolbar_key_letter_distance,
            R.drawable.ic_toolbar_text_letter_spacing,
            ToolType.DISTANCE_BETWEEN_LETTERS
        ),
        ToolbarButton(
            R.string.toolbar_key_line_distance,
            R.drawable.ic_toolbar_text_line_spacing,
            ToolType.DISTANCE_BETWEEN_STRINGS
        ),
        ToolbarButton(R.string.toolbar_key_hide_toolbar_items, R.drawable.ic_toolbar_tools_shrink, ToolType.HIDE_TOOLBAR_ITEMS),
        ToolbarButton(R.string.toolbar_key_show_toolbar_items, R.drawable.ic_toolbar_tools_expand, ToolType.SHOW_TOOLBAR_ITEMS),
        ToolbarButton(R.string.toolbar_key_static_fonts, R.drawable.ic_toolbar_key_fonts_picker, ToolType.STATIC_FONTS),
        ToolbarButton(R.string.toolbar_key_layers, R.drawable.ic_toolbar_layers, ToolType.LAYERS),
        ToolbarButton(R.string.toolbar_key_add_item, R.drawable.ic_toolbar_add_new_item, ToolType.ADD_NEW_ITEM),
        ToolbarButton(R.string.toolbar_key_static_fonts, R.drawable.ic_toolbar_key_fonts_picker, ToolType.CALLIGRAPHY_FONTS),
        ToolbarButton(R.string.toolbar_key_static_fonts, R.drawable.ic_toolbar_key_fonts_picker, ToolType.FONTS),
        ToolbarButton(
            R.string.toolbar_key_text_background,
            R.drawable.ic_toolbar_text_background,
            ToolType.TEXT_BACKGROUND
        ),
        ToolbarButton(R.string.toolbar_key_shadow, R.drawable.ic_editor_shadow, ToolType.SHADOW),
        ToolbarButton(R.string.editor_layer_command_menu_outline, R.drawable.ic_editor_outline, ToolType.OUTLINE),
        ToolbarButton(R.string.toolbar_key_blur, R.drawable.ic_editor_blur, ToolType.BLUR),
        ToolbarButton(R.string.toolbar_key_opacity, R.drawable.ic_editor_opacity, ToolType.OPACITY),
        ToolbarButton(R.string.editor_action_text_arc, R.drawable.ic_editor_arc, ToolType.TEXT_ARC)
    )
}
