/*
 * Holds activity-level UI state: an offline flag and two optional messages. The Parcel is written
 * and read by hand, so createFromParcel must read fields in the same order writeToParcel writes
 * them. The flag comes first as an int, then each nullable message as a 0/1 presence marker
 * followed by that message's own fields.
 */
package com.peltalia.leto.features.core.di.activity

import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.features.core.presentation.BaseState
import com.peltalia.leto.features.main.models.ToastRichMessage

data class ActivityState(
        val noInternet: Boolean = false,
        val message: Message? = null,
        val simpleMessage: ToastRichMessage? = null
) : BaseState {

    companion object CREATOR : Parcelable.Creator<ActivityState> {
        override fun createFromParcel(parcel: Parcel): ActivityState {
            // Each marker readInt takes one int. A 0 leaves the field null and reads nothing more,
            // so the next read is the following marker.
            return ActivityState(
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Message.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ToastRichMessage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ActivityState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (noInternet) 1 else 0)
        if (message == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            message.writeToParcel(out, flags)
        }
        if (simpleMessage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            simpleMessage.writeToParcel(out, flags)
        }
    }
}
