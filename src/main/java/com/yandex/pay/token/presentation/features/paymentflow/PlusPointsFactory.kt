/*
 * Maps a point count to the PlusPoints state, passing the count through unchanged.
 */
package com.yandex.pay.token.presentation.features.paymentflow

import com.yandex.pay.base.presentation.features.payment.PlusPointsState

internal object PlusPointsFactory : (Int) -> PlusPointsState {
    override fun invoke(points: Int): PlusPointsState = PlusPointsState.PlusPoints(points)
}
