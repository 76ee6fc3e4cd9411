/*
 * Runs after a restore call. When restored is true, it fetches the user's status through the
 * backend service, using a Bearer header built from the token and the android platform string.
 * When restored is false, it fails with NoSuchElementException and sends no status request.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.RestoreResponse
import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.SubscriptionStatusResponse
import io.reactivex.Single
import io.reactivex.SingleSource

internal class RestoredSubscriptionStatusFetcher(
    private val interactor: SubscriptionInteractor,
    private val token: String,
) : (RestoreResponse) -> SingleSource<out SubscriptionStatusResponse> {
    override fun invoke(it: RestoreResponse): SingleSource<out SubscriptionStatusResponse> {
        return if (it.restored) {
            interactor.cloudPaymentBackendService.getMyStatus("Bearer $token", "android")
        } else {
            Single.error(NoSuchElementException("No active subscription"))
        }
    }
}
