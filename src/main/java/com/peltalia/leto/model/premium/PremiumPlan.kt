/*
 * Describes two subscription plans and builds their localized price texts. Each plan has a base
 * price, an optional free trial and a flag for showing a discount. Yearly and monthly prices are
 * derived from that base price.
 */
package com.peltalia.leto.model.premium

import android.content.Context
import com.peltalia.leto.R
import kotlin.math.roundToInt

enum class PremiumPlan(
    val price: Int,
    val freeTrial: Int = 0,
    val showDiscount: Boolean = false
) {
    YEAR(1900, 3, true),
    MONTH(250);

    fun getPeriod(context: Context) = context.getString(
        when (this) {
            YEAR -> R.string.year
            MONTH -> R.string.month
        }
    )

    private fun getPriceFormat(context: Context, price: Int, period: String): String =
        context.getString(R.string.price_template).format(price, period)

    private val monthPrice
        get() = when (this) {
            // Integer division truncates, so YEAR gives 1900 / 12 = 158.
            YEAR -> price / 12
            MONTH -> price
        }

    private val yearPrice
        get() = when (this) {
            YEAR -> price
            MONTH -> price * 12
        }

    fun getPriceString(context: Context) = when (this) {
        YEAR -> getYearPrice(context)
        MONTH -> getMonthPrice(context)
    }

    private fun getYearPrice(context: Context) =
        getPriceFormat(context, yearPrice, context.getString(R.string.year))

    private fun getMonthPrice(context: Context) =
        getPriceFormat(context, monthPrice, context.getString(R.string.month))

    fun getAlternativePrice(context: Context) = when (this) {
        YEAR -> getMonthPrice(context)
        MONTH -> getYearPrice(context)
    }

    /**
     * Compares this plan's yearly cost with twelve monthly payments. For YEAR: 1 - 1900 / 3000 ≈
     * 0.367, which rounds to 37. MONTH always gives 0.
     */
    val discount: Int
        get() = (100 * (1 - yearPrice.toDouble() / MONTH.yearPrice)).roundToInt()

    val monthsPeriod: Int
        get() = when (this) {
            YEAR -> 12
            MONTH -> 1
        }

    companion object {
        /**
         * Any period other than 12, including 0 or negative values, maps to MONTH.
         */
        fun getPlanByPeriod(period: Int) = if (period == 12) YEAR else MONTH
    }
}
