/*
 * Describes one RuStore subscription product and turns its stored prices into display strings.
 * Plan and interval are derived from the product id when they are not passed. The title helpers
 * read localized unit words from a Context. The object travels between Android components as a
 * Parcel, so the write order in writeToParcel must match the read order in CREATOR, field by
 * field.
 */
package com.peltalia.leto.features.subscription.domain.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.peltalia.leto.R
import com.peltalia.leto.features.billing.RuStoreProductIds

data class RuStoreProduct(
    val productId: String,
    val title: String,
    override val price: Int,
    val formattedPrice: String,
    override val freeTrial: Int = 0,
    override val showDiscount: Boolean = false,
    override val alternatePrice: Int = 0,
    val isYearSubscription: Boolean = false,
    val planId: String = RuStoreProductIds.getPlanId(productId),
    val interval: String = RuStoreProductIds.getInterval(productId),
    val currency: String = "RUB",
    val period: String = "",
    val isIntroOffer: Boolean = false,
    val introPrice: Int = 0,
    val introCycles: Int = 0,
    val regularPrice: Int = 0
) : SubscriptionProduct() {

    companion object {
        const val PLAN_BASIC = "BASIC"
        const val PLAN_PRO = "PRO"
        const val PLAN_MAX = "MAX"

        @JvmField
        val CREATOR: Parcelable.Creator<RuStoreProduct> =
            object : Parcelable.Creator<RuStoreProduct> {
                // Reads fields in exactly the order writeToParcel writes them. Booleans come back
                // from 1/0 ints, and each !! throws if a null string was written.
                override fun createFromParcel(parcel: Parcel): RuStoreProduct {
                    return RuStoreProduct(
                        productId = parcel.readString()!!,
                        title = parcel.readString()!!,
                        price = parcel.readInt(),
                        formattedPrice = parcel.readString()!!,
                        freeTrial = parcel.readInt(),
                        showDiscount = parcel.readInt() != 0,
                        alternatePrice = parcel.readInt(),
                        isYearSubscription = parcel.readInt() != 0,
                        planId = parcel.readString()!!,
                        interval = parcel.readString()!!,
                        currency = parcel.readString()!!,
                        period = parcel.readString()!!,
                        isIntroOffer = parcel.readInt() != 0,
                        introPrice = parcel.readInt(),
                        introCycles = parcel.readInt(),
                        regularPrice = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<RuStoreProduct?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override val discount: Int
        get() = if (isYearSubscription) 37 else 0

    override val formattedPriceType: String
        get() = if (isIntroOffer) "$introPrice ₽" else formattedPrice.ifBlank { "$price ₽" }

    override val alternativePriceFormatted: String
        get() = "$alternatePrice ₽"

    override fun getPriceTitle(context: Context): String {
        // Year is checked before the week test on productId, so a yearly product never gets the
        // week suffix.
        return when {
            isYearSubscription -> "$formattedPriceType/${context.getString(R.string.year)}"
            RuStoreProductIds.isWeekSubscription(productId) ->
                "$formattedPriceType/${context.getString(R.string.week)}"
            else -> "$formattedPriceType/${context.getString(R.string.month)}"
        }
    }

    override fun getAlternatePriceTitle(context: Context): String {
        // Uses price with integer division, not alternatePrice. A yearly 2990 gives "249 ₽" per
        // month, and a monthly 299 gives "3588 ₽" per year.
        return if (isYearSubscription) {
            "${price / 12} ₽/${context.getString(R.string.month)}"
        } else {
            "${price * 12} ₽/${context.getString(R.string.year)}"
        }
    }

    val regularPriceFormatted: String
        get() = "$regularPrice ₽"

    val subscriptionInterval: String
        get() = interval.ifBlank { "Month" }

    val subscriptionPeriod: Int
        get() = if (isYearSubscription) 12 else 1

    override fun describeContents(): Int = 0

    /**
     * The field order here is the wire format, so adding or moving a field needs the same change
     * in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(title)
        parcel.writeInt(price)
        parcel.writeString(formattedPrice)
        parcel.writeInt(freeTrial)
        parcel.writeInt(if (showDiscount) 1 else 0)
        parcel.writeInt(alternatePrice)
        parcel.writeInt(if (isYearSubscription) 1 else 0)
        parcel.writeString(planId)
        parcel.writeString(interval)
        parcel.writeString(currency)
        parcel.writeString(period)
        parcel.writeInt(if (isIntroOffer) 1 else 0)
        parcel.writeInt(introPrice)
        parcel.writeInt(introCycles)
        parcel.writeInt(regularPrice)
    }
}
