package com.yandex.pay.token

/**
 * Defines type for payment method of [PaymentMethod]
 */
public enum class PaymentMethodType {
    /**
     * For card payments
     */
    Card
}
