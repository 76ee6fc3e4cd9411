/*
 * Holds the values the static font editor is opened with and writes them to a Parcel and back. The
 * item and frame pair go through Java serialization, the edit operation through its own Parcelable
 * code and the keyboard flag as an int, and reading must follow that same order.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.fonts.domain.model.StaticFontItem

data class StaticFontEditorParams(
    val content: StaticFontItem,
    val operation: EditObject = EditObject(),
    val layersEditorFrame: Pair<Int, Int> = Pair(1, 1),
    val showKeyboard: Boolean = false,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as StaticFontItem,
        parcelableCreator<EditObject>().createFromParcel(parcel),
        parcel.readSerializable() as Pair<Int, Int>,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(content)
        operation.writeToParcel(parcel, flags)
        parcel.writeSerializable(layersEditorFrame)
        // Stored as 1 or 0; the constructor treats any nonzero int as true.
        parcel.writeInt(if (showKeyboard) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaticFontEditorParams> = object : Parcelable.Creator<StaticFontEditorParams> {
            override fun createFromParcel(parcel: Parcel): StaticFontEditorParams {
                return StaticFontEditorParams(parcel)
            }

            override fun newArray(size: Int): Array<StaticFontEditorParams?> =
                kotlin.arrayOfNulls(size)
        }
    }
}
