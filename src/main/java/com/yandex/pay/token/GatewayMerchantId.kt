/*
 * Wraps a gateway merchant identifier string in an inline value class that is parcelled as one
 * string. Reading uses !!, so createFromParcel throws if the parcel holds null at that position.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

@JvmInline
public value class GatewayMerchantId(
    public val value: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit = out.writeString(value)

    public companion object CREATOR : Parcelable.Creator<GatewayMerchantId> {
        override fun createFromParcel(parcel: Parcel): GatewayMerchantId = GatewayMerchantId(parcel.readString()!!)
        override fun newArray(size: Int): Array<GatewayMerchantId?> = arrayOfNulls(size)
    }
}
