/*
 * Wraps onCardClick as a (UserCardInfo.Id) -> Unit callback. Each invocation hands the received id
 * straight to the handler and keeps no state.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo

internal class PaymentAdapterCardClick2(
    private val receiver: IPaymentContentActionsHandler
) : (UserCardInfo.Id) -> kotlin.Unit {
    override fun invoke(p1: UserCardInfo.Id) {
        receiver.onCardClick(p1)
    }
}
