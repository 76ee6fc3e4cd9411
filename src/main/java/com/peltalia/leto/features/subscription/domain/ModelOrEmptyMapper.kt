/*
 * Turns a response into its subscription list, giving an empty list when the call failed or
 * succeeded without a model, so the result is never null.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.ResponseResult
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription

object ModelOrEmptyMapper: (ResponseResult<List<CloudPaymentSubscription>>) ->
List<CloudPaymentSubscription> {
    override fun invoke (response: ResponseResult<List<CloudPaymentSubscription>>) = if (response.success) response.model
    ?: emptyList() else emptyList()
}
