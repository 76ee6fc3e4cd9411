/*
 * Turns onSplitEnableClick into a (Boolean) -> Unit callback. The Boolean received is passed on as
 * is, and nothing is stored here.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler

internal class PaymentAdapterSplitEnableClick(
    private val receiver: IPaymentContentActionsHandler
) : (Boolean) -> kotlin.Unit {
    override fun invoke(p1: Boolean) {
        receiver.onSplitEnableClick(p1)
    }
}
