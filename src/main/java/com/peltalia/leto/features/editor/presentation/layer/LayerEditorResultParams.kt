/*
 * Carries the layer editor's result (content type, operation and an optional object id) as a
 * Parcelable. Both enums are written by name and read back with valueOf, in the same order.
 */
package com.peltalia.leto.features.editor.presentation.layer

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.editor.domain.ContentEditorOperation
import com.peltalia.leto.features.fonts.presentation.model.TypeContentScreen

data class LayerEditorResultParams(
        val contentType: TypeContentScreen,
        val operation: ContentEditorOperation,
        val objectId: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LayerEditorResultParams> {
        /**
         * Fields are read in the order writeToParcel writes them. A missing or unknown enum name
         * fails here, while a null objectId comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): LayerEditorResultParams {
            return LayerEditorResultParams(
                    TypeContentScreen.valueOf(parcel.readString()!!),
                    ContentEditorOperation.valueOf(parcel.readString()!!),
                    objectId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LayerEditorResultParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType.name)
        parcel.writeString(operation.name)
        parcel.writeString(objectId)
    }
}
