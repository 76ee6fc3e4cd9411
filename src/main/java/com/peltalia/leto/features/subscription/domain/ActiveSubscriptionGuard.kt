/*
 * Passes an active subscription through unchanged and throws NoSuchElementException for an
 * inactive one, so inside an Rx map the stream ends with that error.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription

internal object ActiveSubscriptionGuard : (CloudPaymentSubscription) -> CloudPaymentSubscription {
    override fun invoke(subscription: CloudPaymentSubscription): CloudPaymentSubscription {
        if (!subscription.isSubscriptionActive) {
            throw NoSuchElementException("No Subscription found")
        }
        return subscription
    }
}
