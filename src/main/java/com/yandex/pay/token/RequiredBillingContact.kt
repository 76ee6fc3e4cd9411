/*
 * Records whether the merchant needs the payer's email in the billing contact, and stores that
 * flag in a Parcel as one int.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

public class RequiredBillingContact(
    /**
     * Indicates that the email is required in billing contact
     */
    public val email: Boolean

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as an int rather than a boolean, with true as 1 and false as 0.
        parcel.writeInt(if (email) 1 else 0)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<RequiredBillingContact> = object : Parcelable.Creator<RequiredBillingContact> {
            override fun createFromParcel(parcel: Parcel): RequiredBillingContact {
                // Any non-zero int reads back as true, so only 0 gives false.
                return RequiredBillingContact(
                    email = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<RequiredBillingContact?> {
                return arrayOfNulls(size)
            }
        }
    }
}
