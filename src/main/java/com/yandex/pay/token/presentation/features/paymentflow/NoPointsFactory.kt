/*
 * Zero-argument factory that always yields the NoPoints plus points state.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.PlusPointsState

internal object NoPointsFactory : () -> PlusPointsState {
    override fun invoke(): PlusPointsState = PlusPointsState.NoPoints
}
