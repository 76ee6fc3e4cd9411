/*
 * Holds a colour id paired with an Android BlendMode and carries it across a Parcel by hand. Both
 * values are written as strings, and the enum is rebuilt from its name.
 */
package com.peltalia.leto.features.stickers.domain.model

import android.graphics.BlendMode
import android.os.Parcel
import android.os.Parcelable

data class StickerEditorProperty(val colorId: String, val blendMode: BlendMode) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(colorId)
        out.writeString(blendMode.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toPair(): Pair<String, BlendMode> = colorId to blendMode

    companion object CREATOR : Parcelable.Creator<StickerEditorProperty> {
        /**
         * Reads in the same order that writeToParcel writes. A missing string fails on !!, and an
         * unknown mode name makes BlendMode.valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): StickerEditorProperty {
            return StickerEditorProperty(
                parcel.readString()!!,
                BlendMode.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<StickerEditorProperty?> {
            return arrayOfNulls(size)
        }
    }
}
