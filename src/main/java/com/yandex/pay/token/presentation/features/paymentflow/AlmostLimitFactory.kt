/*
 * Maps a point count to the AlmostLimit plus points state, keeping the count unchanged.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.PlusPointsState

internal object AlmostLimitFactory : (Int) -> PlusPointsState {
    override fun invoke(points: Int): PlusPointsState = PlusPointsState.AlmostLimit(points)
}
