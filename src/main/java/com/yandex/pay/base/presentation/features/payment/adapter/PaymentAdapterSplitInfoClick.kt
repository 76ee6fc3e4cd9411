/*
 * Wraps onSplitInfoClick as a () -> Unit callback, so each invocation makes exactly one call to
 * the handler.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler

internal class PaymentAdapterSplitInfoClick(
    private val receiver: IPaymentContentActionsHandler
) : () -> kotlin.Unit {
    override fun invoke() {
        receiver.onSplitInfoClick()
    }
}
