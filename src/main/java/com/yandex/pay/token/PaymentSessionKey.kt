/*
 * Wraps the string that identifies a payment session so it can travel in a Parcel as one string.
 * As a data class, two keys with equal values are equal.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

/**
 * Key for creating [PaymentSession]
 */
public data class PaymentSessionKey(
    /**
     * Key value
     */
    val value: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentSessionKey> = object : Parcelable.Creator<PaymentSessionKey> {
            override fun createFromParcel(parcel: Parcel): PaymentSessionKey {
                // The !! throws NullPointerException if the parcel holds a null string at this
                // position.
                return PaymentSessionKey(
                    value = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PaymentSessionKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
