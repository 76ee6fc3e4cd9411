/*
 * Wraps a gateway identifier string in an inline value class that is parcelled as a single string.
 * Reading uses !!, so a null string in the parcel makes createFromParcel throw.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

@JvmInline
public value class Gateway(
    public val value: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit = out.writeString(value)

    public companion object CREATOR : Parcelable.Creator<Gateway> {
        override fun createFromParcel(parcel: Parcel): Gateway = Gateway(parcel.readString()!!)
        override fun newArray(size: Int): Array<Gateway?> = arrayOfNulls(size)
    }
}
