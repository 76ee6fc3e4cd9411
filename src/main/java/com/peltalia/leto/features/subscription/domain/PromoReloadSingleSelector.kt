package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.PromoActivateResponse
import io.reactivex.Single
import io.reactivex.SingleSource

internal class PromoReloadSingleSelector(
    private val response: PromoActivateResponse,
    private val interactor: SubscriptionInteractor,
) : (Boolean) -> SingleSource<out PromoActivateResponse> {
    override fun invoke(it: Boolean): SingleSource<out PromoActivateResponse> {
        // Reload the paywall products first when the promo asks for it, then pass the response on
        return if (response.reloadPaywall) {
            interactor.prefetchQuasaViaSubscriptions(true)
                .map(PromoResponseConstantMapper(response))
        } else {
            Single.just(response)
        }
    }
}
