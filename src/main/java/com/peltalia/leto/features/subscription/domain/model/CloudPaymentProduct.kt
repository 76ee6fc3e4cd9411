/*
 * Parcelable subscription offer that implements the SubscriptionProduct pricing contract from an
 * integer price and a year-or-month flag. Display strings are built on each access. The main title
 * prefers the supplied formatted price, and the alternate title restates the price in the other
 * billing unit. The interval and period getters fall back to month or a flag-based count when the
 * stored values are blank or non-positive.
 */
package com.peltalia.leto.features.subscription.domain.model

import android.content.Context
import com.peltalia.leto.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class CloudPaymentProduct(
    val productId: String = "",
    override val price: Int,
    val formattedPrice: String? = null,
    override val freeTrial: Int,
    override val showDiscount: Boolean,
    val savingPercent: Int? = null,
    val badgeText: String? = null,
    override val alternatePrice: Int,
    val isYearSubscription: Boolean = false,
    val planId: String = PLAN_MAX,
    val interval: String = INTERVAL_MONTH,
    val period: Int = if (isYearSubscription) 12 else 1,
    val isIntroOffer: Boolean = false,
    val introCycles: Int = 0,
    val regularPrice: Int? = null,
    val regularFormattedPrice: String? = null
) : SubscriptionProduct() {

    /**
     * Yearly offers default to 37 when no savingPercent is given; monthly offers always report 0.
     */
    override val discount: Int
        get() = if (isYearSubscription) (savingPercent ?: 37) else 0

    /**
     * Yearly uses integer division, so a price of 1000 gives "83 ₽" per month; a monthly price of
     * 299 gives "3588 ₽" per year.
     */
    override fun getAlternatePriceTitle(context: Context): String {
        return if (isYearSubscription)
            "${price / 12} ₽/${context.getString(R.string.month)}"
        else
            "${price * 12} ₽/${context.getString(R.string.year)}"
    }

    override fun getPriceTitle(context: Context): String {
        return if (isYearSubscription)
            "$formattedPriceType" + "/${context.getString(R.string.year)}"
        else
            "$formattedPriceType" + "/${context.getString(R.string.month)}"
    }

    override val alternativePriceFormatted: String
        get() = "$alternatePrice ₽"

    override val formattedPriceType: String
        get() = formattedPrice ?: "$price ₽"

    val subscriptionInterval: String
        get() = interval.ifBlank { INTERVAL_MONTH }

    /**
     * A period of 0 or below falls back to 12 for yearly offers, else 1.
     */
    val subscriptionPeriod: Int
        get() = period.takeIf { it > 0 } ?: if (isYearSubscription) 12 else 1

    val isWeeklySubscription: Boolean
        get() = subscriptionInterval.equals(INTERVAL_WEEK, ignoreCase = true)

    companion object {
        const val INTERVAL_WEEK = "Week"
        const val INTERVAL_MONTH = "Month"
        const val INTERVAL_YEAR = "Year"
        const val PLAN_MAX = "MAX"
        const val PLAN_BASIC = "BASIC"
        const val PLAN_PRO = "PRO"
    }

}
