/*
 * Placeholder state with no data that still satisfies Parcelable: it writes one int, which its
 * Creator reads back and discards so reading and writing stay in step.
 */
package com.peltalia.leto.features.core.presentation

import android.os.Parcel
import android.os.Parcelable

class EmptyState() : BaseState {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }

    class Creator() : Parcelable.Creator<EmptyState> {
        override fun createFromParcel(parcel: Parcel): EmptyState {
            parcel.readInt()
            return EmptyState()
        }

        override fun newArray(size: Int): Array<EmptyState?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds CREATOR as a static field, which JvmField provides.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyState> = Creator()
    }
}
