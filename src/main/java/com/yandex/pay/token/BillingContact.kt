/*
 * Carries a billing contact email as a Parcelable. writeToParcel writes only the nullable email
 * string, and CREATOR reads it back, so a null email survives the round trip.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

/**
 * Contact information related to billing.
 *
 * @property email Contact email.
 */
public class BillingContact(
    public val email: String?,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.writeString(email)

    public companion object CREATOR : Parcelable.Creator<BillingContact> {
        override fun createFromParcel(parcel: Parcel): BillingContact = BillingContact(parcel.readString())
        override fun newArray(size: Int): Array<BillingContact?> = arrayOfNulls(size)
    }
}
