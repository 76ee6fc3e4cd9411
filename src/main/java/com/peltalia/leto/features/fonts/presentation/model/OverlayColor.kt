/*
 * Pairs a blend mode with a ModifierColor and parcels them as the mode's enum name followed by the
 * color's own parcel data.
 */
package com.peltalia.leto.features.fonts.presentation.model

import android.graphics.BlendMode
import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.fonts.data.model.ModifierColor

data class OverlayColor(
    val blendMode: BlendMode,
    val color: ModifierColor
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(
            blendMode.name
        )
        color.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<OverlayColor> {
        /**
         * Reads in write order: BlendMode.valueOf throws on a name with no matching constant, and
         * then ModifierColor's creator reads the rest.
         */
        override fun createFromParcel(parcel: Parcel) =
            OverlayColor(
                BlendMode.valueOf(parcel.readString()!!),
                ModifierColor.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) =
            arrayOfNulls<OverlayColor>(size)
    }
}
