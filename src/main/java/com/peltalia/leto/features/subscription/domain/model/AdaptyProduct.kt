/*
 * Holds a paywall product stored as a JSON string along with its display numbers. Discount,
 * currency and price titles come from decoding that JSON on each access. The object is written to
 * a Parcel field by field and rebuilt in the same order.
 */
package com.peltalia.leto.features.subscription.domain.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.adapty.models.AdaptyPaywallProduct
import com.peltalia.leto.R
import com.google.gson.Gson

data class AdaptyProduct(
    val product: String,
    override val price: Int,
    override val freeTrial: Int,
    override val showDiscount: Boolean,
    override val alternatePrice: Int,
    val formattedPrice: String
) : SubscriptionProduct() {

    /**
     * Only the "one_year" vendor id gets a fixed 37; every other product reports 0.
     */
    override val discount: Int
        get() {
            return when (productFromJson.vendorProductId) {
                "one_year" -> 37
                else -> 0
            }
        }

    override val formattedPriceType: String
        get() {
            return formattedPrice
        }

    override val alternativePriceFormatted: String
        get() {
            // Joins the whole-number alternate price with the decoded currency code, for example
            // 990 and "USD" give "990 USD".
            return alternatePrice.toString() + " " + productFromJson.price.currencyCode
        }

    /**
     * Runs a new Gson decode on every read, so each getter that uses it parses the JSON again.
     */
    val productFromJson: AdaptyPaywallProduct
        get() {
            return Gson().fromJson(product, AdaptyPaywallProduct::class.java)
        }


    override fun getAlternatePriceTitle(context: Context): String {
        return when (productFromJson.vendorProductId) {
            "one_year" -> ""
            else -> ""
        }
    }

    /**
     * The yearly product puts the fixed description line above "price/year", the monthly one gives
     * "price/month", and any other id gives an empty string.
     */
    override fun getPriceTitle(context: Context): String {
        return when (productFromJson.vendorProductId) {
            "one_year" -> context.getString(R.string.subscription_description_fixed) + "\n" + formattedPrice + "/" + context.getString(R.string.year)
            "one_month" -> formattedPrice + "/" + context.getString(R.string.month)
            else -> ""
        }
    }

    override fun describeContents() = 0

    /**
     * Field order must match the reads in createFromParcel; the boolean is stored as the int 1 or
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product)
        parcel.writeInt(price)
        parcel.writeInt(freeTrial)
        parcel.writeInt(if (showDiscount) 1 else 0)
        parcel.writeInt(alternatePrice)
        parcel.writeString(formattedPrice)
    }

    companion object CREATOR : Parcelable.Creator<AdaptyProduct> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = AdaptyProduct(
            product = parcel.readString()!!,
            price = parcel.readInt(),
            freeTrial = parcel.readInt(),
            showDiscount = parcel.readInt() != 0,
            alternatePrice = parcel.readInt(),
            formattedPrice = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<AdaptyProduct?> = arrayOfNulls(size)
    }
}
