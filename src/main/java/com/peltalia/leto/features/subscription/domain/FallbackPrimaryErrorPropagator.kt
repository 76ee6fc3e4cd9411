/*
 * Ignores the error passed in and fails with the primaryError held from construction. Its result
 * type is a ResponseResult of CloudPaymentSubscription, so it only fits streams that emit that
 * type.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.ResponseResult
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription
import io.reactivex.Single
import io.reactivex.SingleSource

internal class FallbackPrimaryErrorPropagator(
    private val primaryError: Throwable,
) : (Throwable) -> SingleSource<out ResponseResult<CloudPaymentSubscription>> {
    override fun invoke(it: Throwable): SingleSource<out ResponseResult<CloudPaymentSubscription>> {
        return Single.error(primaryError)
    }
}
