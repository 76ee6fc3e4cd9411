/*
 * Converts a payment token between the token and base types, passing its value through unchanged
 * both ways.
 */
package com.yandex.pay.token.base.converters

import com.yandex.pay.token.PaymentToken

public fun PaymentToken.toBasePaymentToken(): com.yandex.pay.base.api.token.PaymentToken {
    return com.yandex.pay.base.api.token.PaymentToken(value = value)
}

public fun com.yandex.pay.base.api.token.PaymentToken.toTokenPaymentToken(): PaymentToken {
    return PaymentToken(
        value = value,
    )
}
