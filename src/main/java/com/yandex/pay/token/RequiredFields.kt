/*
 * Groups the fields the merchant requires, which here is only the billing contact. It is parcelled
 * by delegating to RequiredBillingContact, with no header of its own.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

/**
 * Defines required fields for merchant
 */
public class RequiredFields(
    /**
     * Defines which billing contacts are required in merchant application
     */
    public val billingContact: RequiredBillingContact
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing else is written, so the parcel holds exactly the nested RequiredBillingContact's
        // data, which is one int.
        billingContact.writeToParcel(parcel, flags)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<RequiredFields> = object : Parcelable.Creator<RequiredFields> {
            override fun createFromParcel(parcel: Parcel): RequiredFields {
                // Reading must start where writeToParcel began, because the nested CREATOR
                // consumes that int directly.
                return RequiredFields(
                    billingContact = RequiredBillingContact.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<RequiredFields?> {
                return arrayOfNulls(size)
            }
        }
    }
}
