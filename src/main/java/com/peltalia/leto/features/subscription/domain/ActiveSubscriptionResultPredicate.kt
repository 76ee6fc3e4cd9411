/*
 * Checks whether a lookup result holds an active subscription; a null model gives false rather
 * than an exception, because the value is compared with true.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.ResponseResult
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription

internal object ActiveSubscriptionResultPredicate : (ResponseResult<CloudPaymentSubscription>) -> Boolean {
    override fun invoke(it: ResponseResult<CloudPaymentSubscription>): Boolean =
        it.model?.isSubscriptionActive == true
}
