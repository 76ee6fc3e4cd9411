/*
 * Maps the single Card payment method type between the token and base types, in both directions.
 */
package com.yandex.pay.token.base.converters

import com.yandex.pay.token.PaymentMethodType

/**
 * toBasePaymentMethod uses this for its type field.
 */
public fun PaymentMethodType.toBasePaymentMethodType(): com.yandex.pay.base.api.token.PaymentMethodType = when (this) {
    PaymentMethodType.Card -> com.yandex.pay.base.api.token.PaymentMethodType.Card
}

public fun com.yandex.pay.base.api.token.PaymentMethodType.toTokenPaymentMethodType(): PaymentMethodType = when (this) {
    com.yandex.pay.base.api.token.PaymentMethodType.Card -> PaymentMethodType.Card
}
