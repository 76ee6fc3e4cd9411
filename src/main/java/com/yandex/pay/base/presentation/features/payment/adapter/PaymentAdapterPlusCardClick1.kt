/*
 * Turns the handler's onPlusCardClick into a (PlusCardInfo.Id) -> Unit callback. Each invocation
 * forwards the received id to the handler unchanged, with no other work.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo

internal class PaymentAdapterPlusCardClick1(
    private val receiver: IPaymentContentActionsHandler
) : (com.yandex.pay.core.widgets.plus.card.PlusCardInfo.Id) -> kotlin.Unit {
    override fun invoke(p1: PlusCardInfo.Id) {
        receiver.onPlusCardClick(p1)
    }
}
