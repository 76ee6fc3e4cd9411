/*
 * Models the two subscription plans with an integer price, a trial length and a discount flag, and
 * derives prices, period labels and the yearly saving from them. The no-argument helpers compute
 * per-month and per-year figures in Int arithmetic. Their Context overloads format those figures
 * together with the localized period through price_template.
 */
package com.peltalia.leto.features.subscription.domain.model

import android.content.Context
import com.peltalia.leto.R
import kotlin.math.roundToInt

enum class SubscriptionPlan(
    val price: Int,

    val freeTrial: Int = 0,

    val showDiscount: Boolean = false,
) {
    YEAR(
        price = 1900,
        freeTrial = 3,
        showDiscount = true,
    ),
    MONTH(
        price = 250,
    )
    ;

    /**
     * Uses integer division, so YEAR gives 1900 / 12 = 158 and drops the remainder of 4.
     */
    private fun getMonthPrice(): Int {
        return when (this) {
            YEAR -> price / 12
            MONTH -> price
        }
    }

    private fun getMonthPrice(context: Context): String {
        val price = getMonthPrice()
        val period = context.getString(R.string.month)
        return getPriceFormat(context, price, period)
    }

    private fun getPriceFormat(context: Context, price: Int, period: String): String {
        return String.format(
            context.getString(R.string.price_template),
            price,
            period,
        )
    }

    private fun getYearPrice(): Int {
        return when (this) {
            YEAR -> price
            MONTH -> price * 12
        }
    }

    private fun getYearPrice(context: Context): String {
        val price = getYearPrice()
        val period = context.getString(R.string.year)
        return getPriceFormat(context, price, period)
    }

    fun getAlternativePrice(context: Context): String {
        return when (this) {
            YEAR -> getMonthPrice(context)
            MONTH -> getYearPrice(context)
        }
    }

    /**
     * Always compares against twelve months of MONTH, 250 * 12 = 3000. YEAR gives (1 - 1900 /
     * 3000) * 100 = 36.67, rounded to 37, and MONTH gives 0.
     */
    fun getDiscount(): Int {
        val monthPrice = MONTH.getYearPrice()
        return ((1 - getYearPrice().toDouble() / monthPrice.toDouble()) * 100).roundToInt()
    }

    fun getMonthsPeriod(): Int {
        return when (this) {
            YEAR -> 12
            MONTH -> 1
        }
    }

    fun getPeriod(context: Context): String {
        val period = when (this) {
            YEAR -> R.string.year
            MONTH -> R.string.month
        }
        return context.getString(period)
    }

    fun getPriceString(context: Context): String {
        return when (this) {
            YEAR -> getYearPrice(context)
            MONTH -> getMonthPrice(context)
        }
    }

    companion object {
        /**
         * Only 12 maps to YEAR. 1 and any other value, including 0 or negatives, fall back to
         * MONTH.
         */
        fun getPlanByPeriod(period: Int): SubscriptionPlan {
            return if (period == 12) YEAR else MONTH
        }
    }
}
