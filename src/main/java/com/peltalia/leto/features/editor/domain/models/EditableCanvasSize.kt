/*
 * Parcelable canvas dimensions together with a preset name.
 */
package com.peltalia.leto.features.editor.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditableCanvasSize(
    val height: Int,
    val width: Int,
    val presetName: String
) : Parcelable {
    /**
     * True only when all three fields are zero or empty, so a 0x0 size that has a name is not
     * empty.
     */
    fun isEmpty(): Boolean {
        return (height == 0 && width == 0 && presetName == "")
    }
}
