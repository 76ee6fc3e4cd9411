/*
 * A dialog-style message with an optional title and text and button and screen-blocking flags. It
 * can be passed both as a Parcelable and as Serializable.
 */
package com.peltalia.leto.features.core.di.activity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Message(
        val title: String? = null,
        val text: String? = null,
        val isButtonVisible: Boolean = false,
        val isScreenBlocked: Boolean = false
) : Parcelable, Serializable {

    companion object CREATOR : Parcelable.Creator<Message> {
        /**
         * Reads title, text and then the two flags in exactly the order writeToParcel writes them.
         * A string written as null reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(text)
        // Booleans travel as ints, 1 for true and 0 for false; on reading, any nonzero int becomes
        // true.
        out.writeInt(if (isButtonVisible) 1 else 0)
        out.writeInt(if (isScreenBlocked) 1 else 0)
    }
}
