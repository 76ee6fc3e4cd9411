/*
 * Cancels the first active subscription found in a lookup response and emits the success flag of
 * the cancel result. A null list, an empty list or a list with no active entry fails with
 * NoSuchElementException.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.ResponseResult
import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription
import com.peltalia.leto.features.subscription.data.model.cloudpayment.GetSubscriptionRequest
import io.reactivex.Single
import io.reactivex.SingleSource

internal class ActiveSubscriptionCanceller(
    private val interactor: SubscriptionInteractor,
) : (ResponseResult<List<CloudPaymentSubscription>>) -> SingleSource<out Boolean> {
    override fun invoke(findResponse: ResponseResult<List<CloudPaymentSubscription>>): SingleSource<out Boolean> {
        // firstOrNull takes only the earliest active entry, so when several subscriptions are
        // active just one is cancelled.
        val activeSubscription = findResponse.model?.firstOrNull { it.isSubscriptionActive }
        val subscriptionId = activeSubscription?.id

        if (subscriptionId == null) {
            return Single.error(NoSuchElementException("No active subscription"))
        }

        return interactor.quasaViaService
            .cancelSubscription(GetSubscriptionRequest(subscriptionId = subscriptionId))
            .map(SuccessFlagExtractor)
    }
}
