/*
 * Carries a rich toast's content: optional icon and background resources, an optional background
 * color, text, text color and display time in milliseconds. Its Parcelable form is written by
 * hand, and it is also Serializable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, and each nullable Int is preceded by a 0/1 presence flag.
 */
package com.peltalia.leto.features.main.models

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class ToastRichMessage(
    val icon: Int? = null,
    val text: String? = null,
    val textColor: Int = Color.WHITE,
    val background: Int? = null,
    val backgroundColor: Int? = null,
    val timeToShow: Long = 2000L
) : Parcelable, Serializable {

    /** The form Constants.Toast builds messages in. */
    constructor(iconId: Int? = null, message: String?, backgroundId: Int? = null, backgroundColor: Int? = null, length: Long) :
        this(icon = iconId, text = message, background = backgroundId, backgroundColor = backgroundColor, timeToShow = length)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null Int is written as the single flag 0. A present one is written as flag 1 followed
        // by the value, so icon = 5 takes two ints, 1 then 5.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(icon)
        }
        parcel.writeString(text)
        parcel.writeInt(textColor)
        if (background == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(background)
        }
        if (backgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(backgroundColor)
        }
        parcel.writeLong(timeToShow)
    }

    companion object CREATOR : Parcelable.Creator<ToastRichMessage> {
        override fun createFromParcel(parcel: Parcel): ToastRichMessage {
            // Named arguments are evaluated in the order written, so the reads consume the parcel
            // in the same sequence writeToParcel used. Moving one read shifts every later field.
            return ToastRichMessage(
                icon = if (parcel.readInt() == 0) null else parcel.readInt(),
                text = parcel.readString(),
                textColor = parcel.readInt(),
                background = if (parcel.readInt() == 0) null else parcel.readInt(),
                backgroundColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                timeToShow = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<ToastRichMessage?> {
            return arrayOfNulls(size)
        }
    }
}
