/*
 * Holds the settings for a marker frame drawn around a character and writes them to a Parcel by
 * hand. createFromParcel must read the four fields in the same order that writeToParcel writes
 * them.
 */
package com.peltalia.leto.features.fonts.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class MarkerStyle(
    val colorId: String = "",
    val customColor: Int = 0,
    val paddingPercent: Int = 20, // Размер рамки в процентах от символа
    val cornerRadiusPercent: Int = 20 // Радиус скругления углов рамки в процентах
) : Parcelable  {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(colorId)
        parcel.writeInt(customColor)
        parcel.writeInt(paddingPercent)
        parcel.writeInt(cornerRadiusPercent)
    }

    companion object CREATOR : Parcelable.Creator<MarkerStyle> {
        /**
         * The non-null assertion on colorId holds because writeToParcel always writes a non-null
         * String, but it throws if the Parcel holds null there.
         */
        override fun createFromParcel(parcel: Parcel): MarkerStyle {
            return MarkerStyle(
                colorId = parcel.readString()!!,
                customColor = parcel.readInt(),
                paddingPercent = parcel.readInt(),
                cornerRadiusPercent = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MarkerStyle?> {
            return arrayOfNulls(size)
        }
    }
}
