/*
 * Enumerates payment card networks, with UNKNOWN listed alongside the named networks.
 */
package com.yandex.pay.token

/**
 * Payment card networks.
 */
internal enum class CardNetwork {
    AMEX,
    DISCOVER,
    JCB,
    MASTERCARD,
    VISA,
    MIR,
    UNIONPAY,
    UZCARD,
    MAESTRO,
    VISAELECTRON,
    HUMOCARD,
    UNKNOWN,
}
