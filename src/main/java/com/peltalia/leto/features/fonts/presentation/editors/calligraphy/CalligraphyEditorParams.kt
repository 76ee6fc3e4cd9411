/*
 * Carries the calligraphy editor's inputs (content item, edit operation, layers editor frame and
 * keyboard flag) and writes them to a Parcel by hand. The Parcel constructor reads the fields back
 * in the same order that writeToParcel writes them.
 */
package com.peltalia.leto.features.fonts.presentation.editors.calligraphy

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.fonts.domain.model.TextFontItem

data class CalligraphyEditorParams(
    val content: TextFontItem,
    val operation: EditObject = EditObject(),
    val layersEditorFrame: Pair<Int, Int> = 1 to 1,
    val showKeyboard: Boolean = false
) : Parcelable {

    /**
     * Fields are read in writeToParcel's order: content and layersEditorFrame through Java
     * serialization, operation through its own Parcelable creator, then the keyboard flag.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as TextFontItem,
        parcelableCreator<EditObject>().createFromParcel(parcel),
        parcel.readSerializable() as Pair<Int, Int>,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(content)
        operation.writeToParcel(parcel, flags)
        parcel.writeSerializable(layersEditorFrame)
        // The boolean travels as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (showKeyboard) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion object is named CREATOR, Kotlin emits the static CREATOR field that
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<CalligraphyEditorParams> {
        override fun createFromParcel(parcel: Parcel): CalligraphyEditorParams {
            return CalligraphyEditorParams(parcel)
        }

        override fun newArray(size: Int): Array<CalligraphyEditorParams?> {
            return arrayOfNulls(size)
        }
    }
}
