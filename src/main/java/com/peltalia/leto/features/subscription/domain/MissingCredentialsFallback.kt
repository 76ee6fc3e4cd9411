/*
 * Recovers from a MissingCloudAuthCredentialsException when an e-mail is known, by looking
 * subscriptions up through quasaViaService and passing the result to ActiveSubscriptionCanceller.
 * Any other error, or a null or blank e-mail, is emitted again unchanged.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.cloudpayment.FindSubscriptionRequest
import io.reactivex.Single
import io.reactivex.SingleSource

internal class MissingCredentialsFallback(
    private val normalizedEmail: String?,
    private val interactor: SubscriptionInteractor,
) : (Throwable) -> SingleSource<out Boolean> {
    override fun invoke(error: Throwable): SingleSource<out Boolean> {
        // Without backend credentials, look the subscription up by e-mail and cancel it directly
        return if (error is MissingCloudAuthCredentialsException && !normalizedEmail.isNullOrBlank()) {
            interactor.quasaViaService.findSubscriptions(
                FindSubscriptionRequest(accountId = normalizedEmail)
            ).flatMap(ActiveSubscriptionCanceller(interactor))
        } else {
            Single.error(error)
        }
    }
}
