/*
 * Formats this string as a price in the given currency for the context's current locale, using
 * PriceFormatter.
 */
package com.yandex.pay.core.design.extensions

import android.content.Context
import com.yandex.pay.core.design.format.PriceFormatter
import java.util.Currency

fun String.toPrice(context: Context, currency: Currency, isNeedToRemoveFraction: Boolean = false): String =
    PriceFormatter.format(currency, context.getCurrentLocale(), this, isNeedToRemoveFraction)
