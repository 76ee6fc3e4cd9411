/*
 * One-shot events from the one-button payment screen: show an error, or start the payment
 * processor.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment

sealed interface SideEffect {
    class Error(
        val errorMessage: Int,
        val icon: Int,
        val duration: Int,
    ) : SideEffect

    object StartPaymentProcessor : SideEffect
}
