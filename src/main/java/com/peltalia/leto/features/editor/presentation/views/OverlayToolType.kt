/*
 * Lists the tool buttons the editor can offer for a selected scene object. Each constant pairs a
 * drawable icon and a string label with a flag saying whether the icon takes a tint.
 * buildOverlayTools decides which constants appear and in what order, so the order declared here
 * does not set the order on screen.
 */
package com.peltalia.leto.features.editor.presentation.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.peltalia.leto.R

/**
 * useTint defaults to true; the annotations sit on the constructor parameters, so resource lint
 * checks apply where each constant passes its ids.
 */
enum class OverlayToolType(
    @param:DrawableRes val iconRes: Int,
    @param:StringRes val labelRes: Int,
    val useTint: Boolean = true
) {
    EDIT(R.drawable.ic_editor_edit_object, R.string.editor_action_object_edit),
    REMOVE(R.drawable.ic_delete_project, R.string.editor_bottom_menu_layers_remove),
    CROP(R.drawable.ic_toolbar_crop_photo, R.string.editor_action_object_crop),
    REMOVE_BG(R.drawable.ic_toolbar_remove_bg_photo, R.string.editor_action_object_remove_bg),
    CORNERS(R.drawable.ic_toolbar_corners, R.string.editor_action_object_corners),

    FONT(R.drawable.ic_toolbar_key_fonts_picker, R.string.editor_layer_command_menu_font),
    ALIGNMENT(R.drawable.ic_toolbar_text_align_left, R.string.editor_layer_command_menu_alignment),
    TEXT_CASE(R.drawable.ic_toolbar_normalcase, R.string.toolbar_key_text_case),
    /**
     * MARKER, COLOR and MASK are the only constants that set useTint to false, so their icons are
     * flagged to keep their own colours.
     */
    MARKER(R.drawable.ic_toolbar_text_background, R.string.editor_layer_command_menu_marker, useTint = false),
    LINE_SPACING(R.drawable.ic_toolbar_text_line_spacing, R.string.editor_layer_command_menu_line_spacing),
    LETTER_SPACING(R.drawable.ic_toolbar_text_letter_spacing, R.string.editor_layer_command_menu_letter_spacing),

    COLOR(R.drawable.ic_toolbar_color_overlay, R.string.editor_action_object_color, useTint = false),

    SHADOW(R.drawable.ic_editor_shadow, R.string.editor_action_object_shadow),
    OUTLINE(R.drawable.ic_editor_outline, R.string.editor_layer_command_menu_outline),
    NOISE(R.drawable.ic_editor_noise, R.string.editor_layer_command_menu_noise),
    FILTER(R.drawable.ic_editor_filter, R.string.editor_layer_command_menu_filter),
    MASK(R.drawable.ic_editor_mask, R.string.editor_layer_command_menu_mask, useTint = false),
    OPACITY(R.drawable.ic_editor_opacity, R.string.editor_action_object_opacity),
    BLUR(R.drawable.ic_editor_blur, R.string.editor_action_object_blur),
    ROTATE_3D(R.drawable.ic_editor_rotate_3d, R.string.editor_action_object_rotate_3d),
    ARC(R.drawable.ic_editor_arc, R.string.editor_action_text_arc),
    GLASS(R.drawable.ic_editor_glass, R.string.editor_layer_command_menu_glass),
    BLEND_MODE(R.drawable.ic_editor_blend_mode, R.string.editor_action_blend_mode);
}
