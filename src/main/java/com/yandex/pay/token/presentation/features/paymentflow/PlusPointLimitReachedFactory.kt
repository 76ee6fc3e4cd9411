/*
 * Zero-argument factory that always yields the PlusPointLimitReached plus points state.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.PlusPointsState

internal object PlusPointLimitReachedFactory : () -> PlusPointsState {
    override fun invoke(): PlusPointsState = PlusPointsState.PlusPointLimitReached
}
