/*
 * Converts a token currency code to the base API currency code with the same name, one branch per
 * constant. Only this direction is provided here, unlike the card network and theme converters.
 */
package com.yandex.pay.token.base.converters

import com.yandex.pay.token.CurrencyCode

/**
 * Every branch passes the same name through. Because the when has no else, a currency added to the
 * token type must get a branch here before the code compiles, and that branch needs a matching
 * base constant to point at.
 */
public fun CurrencyCode.toBaseCurrencyCode(): com.yandex.pay.base.api.CurrencyCode = when (this) {
    CurrencyCode.RUB -> com.yandex.pay.base.api.CurrencyCode.RUB
    CurrencyCode.BYN -> com.yandex.pay.base.api.CurrencyCode.BYN
    CurrencyCode.USD -> com.yandex.pay.base.api.CurrencyCode.USD
    CurrencyCode.EUR -> com.yandex.pay.base.api.CurrencyCode.EUR
    CurrencyCode.KZT -> com.yandex.pay.base.api.CurrencyCode.KZT
    CurrencyCode.UAH -> com.yandex.pay.base.api.CurrencyCode.UAH
    CurrencyCode.AMD -> com.yandex.pay.base.api.CurrencyCode.AMD
    CurrencyCode.GEL -> com.yandex.pay.base.api.CurrencyCode.GEL
    CurrencyCode.AZN -> com.yandex.pay.base.api.CurrencyCode.AZN
    CurrencyCode.KGS -> com.yandex.pay.base.api.CurrencyCode.KGS
    CurrencyCode.GBP -> com.yandex.pay.base.api.CurrencyCode.GBP
    CurrencyCode.SEK -> com.yandex.pay.base.api.CurrencyCode.SEK
    CurrencyCode.PLN -> com.yandex.pay.base.api.CurrencyCode.PLN
    CurrencyCode.INR -> com.yandex.pay.base.api.CurrencyCode.INR
    CurrencyCode.CZK -> com.yandex.pay.base.api.CurrencyCode.CZK
    CurrencyCode.CAD -> com.yandex.pay.base.api.CurrencyCode.CAD
    CurrencyCode.BRL -> com.yandex.pay.base.api.CurrencyCode.BRL
    CurrencyCode.AUD -> com.yandex.pay.base.api.CurrencyCode.AUD
    CurrencyCode.UZS -> com.yandex.pay.base.api.CurrencyCode.UZS
}
