/*
 * Bundles the order, the accepted payment methods, optional required fields and the currency and
 * country codes into one Parcelable for requesting a payment token. writeToParcel and the CREATOR
 * go through the fields in the same order, and the nested objects write and read their own parts
 * inline, so both sides must stay in step. The currency and country defaults apply only when
 * constructing; the parcel always carries explicit names.
 */
package com.yandex.pay.token

import android.os.Parcel
import android.os.Parcelable

/**
 * Container for required data for obtaining payment token
 */
public class TokenData(
    /**
     * Purchase order
     */
    public val order: Order,
    /**
     * Describes payment methods accepted by the merchant
     */
    public val paymentMethods: List<PaymentMethod>,
    /**
     * Describes fields that should be read by the merchant
     */
    public val requiredFields: RequiredFields? = null,
    /**
     * Explicit declaration of the currency in use with ISO 4217 currency code
     */
    public val currencyCode: CurrencyCode = CurrencyCode.RUB,
    /**
     * Explicit declaration of the country in use with ISO 3166-1 alpha-2 country code
     */
    public val countryCode: CountryCode = CountryCode.RU

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        order.writeToParcel(parcel, flags)
        // The payment methods are preceded by a count. For example, the int 3 is followed by three
        // PaymentMethod records.
        paymentMethods.let {
            parcel.writeInt(it.size)
            it.forEach { paymentMethod ->
                paymentMethod.writeToParcel(parcel, flags)
            }
        }
        // A presence int marks the nullable field: null writes only 0, otherwise 1 is written,
        // followed by the RequiredFields data.
        requiredFields.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(currencyCode.name)
        parcel.writeString(countryCode.name)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<TokenData> = object : Parcelable.Creator<TokenData> {
            override fun createFromParcel(parcel: Parcel): TokenData {
                val order = Order.CREATOR.createFromParcel(parcel)
                val paymentMethods = List(parcel.readInt()) {
                    PaymentMethod.CREATOR.createFromParcel(parcel)
                }
                // Any non-zero flag counts as present, and then the RequiredFields record is read.
                // With 0 nothing more is consumed, so the next read is the currency name.
                val requiredFields = listOf(parcel.readInt()).let { if (it[0] == 0) null else it }
                    ?.let { RequiredFields.CREATOR.createFromParcel(parcel) }
                // valueOf throws IllegalArgumentException for a name that matches no enum
                // constant.
                val currencyCode = CurrencyCode.valueOf(parcel.readString()!!)
                val countryCode = CountryCode.valueOf(parcel.readString()!!)
                return TokenData(
                    order = order,
                    paymentMethods = paymentMethods,
                    requiredFields = requiredFields,
                    currencyCode = currencyCode,
                    countryCode = countryCode
                )
            }

            override fun newArray(size: Int): Array<TokenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
