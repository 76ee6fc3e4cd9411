/*
 * Turns the handler's onAddCardClick into a () -> Unit callback and forwards each invocation
 * without extra logic.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler

internal class PaymentAdapterAddCardClick1(
    private val receiver: IPaymentContentActionsHandler
) : () -> kotlin.Unit {
    override fun invoke() {
        receiver.onAddCardClick()
    }
}
