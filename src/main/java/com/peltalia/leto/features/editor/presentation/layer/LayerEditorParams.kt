/*
 * Arguments for the layer editor, passed as a Parcelable; writeToParcel and createFromParcel must
 * handle the same fields in the same order.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.os.Parcel
import android.os.Parcelable

import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

data class LayerEditorParams(
    val contentType: TypeContentScreen,
    val operation: ContentEditorOperation,
    val projectId: String,
    val isUserContent: Boolean = false,
    val objectId: String? = null,
    val frameSize: Pair<Int, Int>,
    val initialCommand: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are stored by constant name, so a name that no longer matches a constant makes
        // valueOf throw IllegalArgumentException on read.
        dest.writeString(contentType.name)
        dest.writeString(operation.name)
        dest.writeString(projectId)
        // The boolean is stored as an int: true writes 1, and the reader maps any nonzero value
        // back to true.
        dest.writeInt(if (isUserContent) 1 else 0)
        dest.writeString(objectId)
        // The Pair is written as one Serializable and read back with an unchecked cast.
        dest.writeSerializable(frameSize)
        dest.writeString(initialCommand)
    }

    companion object CREATOR : Parcelable.Creator<LayerEditorParams> {
        override fun createFromParcel(parcel: Parcel): LayerEditorParams {
            // Non-null fields are read with !!, so a null string in those positions throws
            // NullPointerException.
            return LayerEditorParams(
                TypeContentScreen.valueOf(parcel.readString()!!),
                ContentEditorOperation.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readSerializable() as Pair<Int, Int>,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LayerEditorParams?> {
            return arrayOfNulls(size)
        }
    }
}
