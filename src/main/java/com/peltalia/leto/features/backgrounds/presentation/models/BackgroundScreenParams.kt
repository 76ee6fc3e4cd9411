/*
 * Carries a background pack, a position and an EditObject to the backgrounds screen, either as a
 * Parcelable or as a Serializable. writeToParcel and CREATOR must keep the same order: the pack as
 * a Serializable, then the position, then the EditObject's own fields.
 */
package com.peltalia.leto.features.backgrounds.presentation.models

import android.os.Parcel
import android.os.Parcelable

import com.peltalia.leto.features.editor.domain.EditObject
import kotlinx.parcelize.parcelableCreator
import com.peltalia.leto.features.fonts.domain.model.BackgroundItem

import java.io.Serializable

data class BackgroundScreenParams(
    val backgroundsPack: BackgroundItem,
    val position: Int = 0,
    val operation: EditObject = EditObject()
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(backgroundsPack)
        parcel.writeInt(position)
        operation.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BackgroundScreenParams> {
        override fun createFromParcel(parcel: Parcel): BackgroundScreenParams {
            // Reads the values in the order they were written; EditObject's parcelize creator
            // rebuilds it from the fields its writeToParcel wrote inline.
            return BackgroundScreenParams(
                parcel.readSerializable() as BackgroundItem,
                parcel.readInt(),
                parcelableCreator<EditObject>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BackgroundScreenParams?> = arrayOfNulls(size)
    }

}
