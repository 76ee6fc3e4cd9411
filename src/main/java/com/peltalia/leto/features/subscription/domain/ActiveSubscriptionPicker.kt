/*
 * Returns the first active subscription from both lists, primary first, or throws
 * NoSuchElementException when none is active.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.cloudpayment.CloudPaymentSubscription

object ActiveSubscriptionPicker :
    (List<CloudPaymentSubscription>, List<CloudPaymentSubscription>) -> CloudPaymentSubscription {
    /**
     * When an id appears in both lists, the primary entry is kept and the legacy copy is skipped.
     */
    override fun invoke (
        primaryList: List<CloudPaymentSubscription>,
        legacyList: List<CloudPaymentSubscription>

    ) = (primaryList + legacyList).distinctBy { it.id }.firstOrNull { it.isSubscriptionActive() }
        ?: throw NoSuchElementException("No active subscription")
}
