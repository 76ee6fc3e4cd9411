/*
 * Wraps a subscription in a ResponseResult, passing the subscription, its isSubscriptionActive
 * flag and null as the three constructor arguments in that order.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.ResponseResult
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription

internal object SubscriptionToResponseResult : (CloudPaymentSubscription) -> ResponseResult<CloudPaymentSubscription> {
    override fun invoke(sub: CloudPaymentSubscription): ResponseResult<CloudPaymentSubscription> = ResponseResult(
        sub,
        sub.isSubscriptionActive,
        null
    )
}
