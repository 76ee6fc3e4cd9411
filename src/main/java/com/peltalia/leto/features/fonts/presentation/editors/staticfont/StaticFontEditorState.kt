/*
 * Holds the static font editor's UI state and writes it to a Parcel so it can be rebuilt later.
 * Each nullable field is preceded by a 0 or 1 marker, lists add their size before the elements,
 * and booleans are stored as ints; the secondary constructor reads this exact sequence back, so
 * both sides must change together.
 */
package com.peltalia.leto.features.fonts.presentation.editors.staticfont

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.editor.domain.EditObject
import com.peltalia.leto.features.fonts.domain.model.BaseContent
import com.peltalia.leto.features.fonts.domain.model.TagItem
import com.peltalia.leto.features.fonts.presentation.model.StaticFontMetadata

data class StaticFontEditorState(
    val metadata: StaticFontMetadata? = null,
    val tags: List<TagItem>? = null,
    val isKeyboardVisible: Boolean = false,
    val fontList: List<BaseContent>? = null,
    val showNotSupportCharDialog: Boolean = false,
    val operation: EditObject,
) : BaseState {
    /**
     * Reads a marker int before each nullable field; for lists a second int gives the element
     * count, so a written 1 then 2 yields a two-element list built by List(size).
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else StaticFontMetadata.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<TagItem>().createFromParcel(parcel) },
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readSerializable() as BaseContent },
        parcel.readInt() != 0,
        parcelableCreator<EditObject>().createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            tags.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (isKeyboardVisible) 1 else 0)
        // Font entries go through Java serialization one at a time, and the reader casts each back
        // to BaseContent.
        if (fontList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fontList.size)
            fontList.forEach { parcel.writeSerializable(it) }
        }
        parcel.writeInt(if (showNotSupportCharDialog) 1 else 0)
        // Written last and non-nullable, so it is always present at the end of the parcel.
        operation.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaticFontEditorState> = object : Parcelable.Creator<StaticFontEditorState> {
            override fun createFromParcel(parcel: Parcel): StaticFontEditorState {
                return StaticFontEditorState(parcel)
            }

            override fun newArray(size: Int): Array<StaticFontEditorState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
