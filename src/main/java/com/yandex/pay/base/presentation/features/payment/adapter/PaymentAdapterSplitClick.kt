/*
 * Turns the handler's onSplitClick into a (ConstructorId) -> Unit callback and forwards the
 * received ConstructorId unchanged on each invocation.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler
import com.yandex.pay.feature.splitview.model.ConstructorId

internal class PaymentAdapterSplitClick(
    private val receiver: IPaymentContentActionsHandler
) : (ConstructorId) -> kotlin.Unit {
    override fun invoke(p1: ConstructorId) {
        receiver.onSplitClick(p1)
    }
}
