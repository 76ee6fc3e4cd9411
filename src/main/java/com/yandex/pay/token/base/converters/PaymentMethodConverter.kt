/*
 * Builds a base PaymentMethod from a token one, delegating each field to the sibling converters.
 */
package com.yandex.pay.token.base.converters

import com.yandex.pay.base.api.token.Gateway
import com.yandex.pay.base.api.token.GatewayMerchantId
import com.yandex.pay.base.api.token.PaymentMethod

public fun com.yandex.pay.token.PaymentMethod.toBasePaymentMethod(): PaymentMethod {
    // The gateway and merchant id are rewrapped from their raw value; map keeps the list order.
    return PaymentMethod(
        allowedAuthMethods = allowedAuthMethods.map { it.toBaseAuthMethod() },
        type = type.toBasePaymentMethodType(),
        gateway = Gateway(gateway.value),
        allowedCardNetworks = allowedCardNetworks.map { it.toBaseCardNetwork() },
        gatewayMerchantId = GatewayMerchantId(gatewayMerchantId.value)
    )
}
