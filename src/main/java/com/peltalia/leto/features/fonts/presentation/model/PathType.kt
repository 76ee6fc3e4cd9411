/*
 * Lists the selectable path shapes and ties each one to a string resource for its label. For each
 * shape it also gives the allowed range of the path value and whether that value can be edited.
 */
package com.peltalia.leto.features.fonts.presentation.model

import android.content.Context
import androidx.annotation.StringRes
import com.peltalia.leto.R

enum class PathType(@StringRes val displayNameRes: Int) {
    NONE(R.string.path_type_none),
    CIRCLE(R.string.path_type_circle),
    SPIRAL(R.string.path_type_spiral),
    HEART(R.string.path_type_heart),
    SPEECH_BALLOON(R.string.path_type_speech_balloon),
    SPEECH_BOX(R.string.path_type_speech_box),
    POPUP_HINT(R.string.path_type_popup_hint),
    TRIANGLE_ROUND(R.string.path_type_triangle_round),
    DROP(R.string.path_type_drop),
    STAR(R.string.path_type_star),
    ROMBUS(R.string.path_type_rombus),
    MOON(R.string.path_type_moon),
    SQUARE(R.string.path_type_square),
    STORIES(R.string.path_type_stories),
    RECTANGLE(R.string.path_type_rectangle),
    SANTA_BARBARA(R.string.path_type_santa_barbara),
    TRIANGLE(R.string.path_type_triangle),
    POLYGON6(R.string.path_type_polygon6),
    POLYGON5(R.string.path_type_polygon5),
    OVAL(R.string.path_type_oval),
    PATH(R.string.path_type_path);

    fun getDisplayName(context: Context): String {
        return context.getString(displayNameRes)
    }

    /**
     * Only CIRCLE allows a negative value, so its range runs from -1 to 1, while every other type
     * runs from 0 to 1.
     */
    val minValue: Float
        get() = when (this) {
            CIRCLE -> -1f
            else -> 0f
        }

    val maxValue: Float
        get() = when (this) {
            else -> 1f
        }

    /**
     * NONE, SPIRAL and PATH are the only types whose value cannot be edited.
     */
    val isEditable: Boolean
        get() = when (this) {
            NONE, SPIRAL, PATH -> false
            else -> true
        }

    companion object {
        /**
         * The list is built once from entries, so it follows declaration order.
         */
        val allTypes: List<PathType> = entries.toList()
    }
}
