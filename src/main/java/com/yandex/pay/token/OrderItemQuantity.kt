/*
 * Holds an item count with an optional label and parcels them as an int followed by a nullable
 * string. createFromParcel reads them back in that same order.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

public class OrderItemQuantity(
    public val count: Int,
    public val label: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeString(label)
    }

    public companion object CREATOR : Parcelable.Creator<OrderItemQuantity> {
        override fun createFromParcel(parcel: Parcel): OrderItemQuantity = OrderItemQuantity(parcel.readInt(), parcel.readString())
        override fun newArray(size: Int): Array<OrderItemQuantity?> = arrayOfNulls(size)
    }
}
