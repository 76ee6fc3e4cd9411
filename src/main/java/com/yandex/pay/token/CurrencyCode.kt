/*
 * Enumerates supported ISO 4217 currencies; each constant's name is its three-letter code.
 */
package com.yandex.pay.token

/**
 * ISO 4217 alphabetic currency code.
 */
public enum class CurrencyCode {
    RUB,
    BYN,
    USD,
    EUR,
    KZT,
    UAH,
    AMD,
    GEL,
    AZN,
    KGS,
    GBP,
    SEK,
    PLN,
    INR,
    CZK,
    CAD,
    BRL,
    AUD,
    UZS,
}
