/*
 * Validates a status response through the interactor, then stores its entitlement in appSettings
 * as a CloudPaymentSubscription built with the saved auth e-mail.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.SubscriptionStatusResponse

internal class SubscriptionStatusRefresher(
    private val interactor: SubscriptionInteractor,
) : (SubscriptionStatusResponse) -> Boolean {
    override fun invoke(statusResponse: SubscriptionStatusResponse): Boolean {
        interactor.validateEntitlementResponse(statusResponse)
        // A null entitlement stores null and clears any earlier subscription; validation runs
        // first, so if it throws, nothing is written.
        interactor.appSettings.cloudPaymentSubscription = statusResponse.entitlement?.let {
            interactor.toCloudPaymentSubscription(
                it,
                interactor.appSettings.cloudPaymentAuthEmail.orEmpty()
            )
        }
        return true
    }
}
