/*
 * Loads the products of one Adapty paywall by chaining two Adapty callback calls into a single
 * RxJava Single.
 */
package com.peltalia.leto.features.workers.domain

import android.app.Application
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyResult
import com.peltalia.leto.utils.debugConsole
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdaptyInteractor @Inject constructor(
    private val application: Application,
) {

    /**
     * Nothing is requested until subscription, and each subscriber triggers both Adapty calls
     * again.
     */
    fun requestSubscriptions(): Single<List<AdaptyPaywallProduct>> {
        return Single.create { em ->
            debugConsole("SubscriptionPrecacheWorker: Start")
            // The placement id and locale are fixed here; products are requested only after the
            // paywall loads.
            Adapty.getPaywall("new_main_paywall", "en") {
                if (it is AdaptyResult.Success) {
                    Adapty.getPaywallProducts(it.value) { result ->
                        if (result is AdaptyResult.Success) {
                            em.onSuccess(result.value)
                        } else if (result is AdaptyResult.Error) {
                            // The Adapty error becomes the cause of a plain Throwable, so callers
                            // reach it through cause.
                            em.onError(Throwable(result.error))
                        }
                    }
                } else if (it is AdaptyResult.Error) {
                    em.onError(Throwable(it.error))
                }
            }

        }
    }

}
