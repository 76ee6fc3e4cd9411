/*
 * Meets the RuStorePayProvider contract without any store behind it, so callers get an
 * implementation that never yields RuStore data.
 */
package com.peltalia.leto.features.billing

import android.app.Activity

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stub реализация RuStorePayProvider для google_play флейвора.
 * RuStore Pay недоступен: запросы возвращают ошибку, isAvailable() — false.
 */
@Singleton
class RuStorePayProviderImpl @Inject constructor() : RuStorePayProvider {

    override fun initialize() { /* no-op */ }

    override fun isAvailable() = false

    /**
     * Calling this method doesn't throw; subscribers get the UnsupportedOperationException through
     * onError when they subscribe.
     */
    override fun getProducts(productIds: List<String>) =
        Single.error<List<RuStoreProductResult>>(
            UnsupportedOperationException("RuStore Pay is not available in Google Play flavor")
        )

    override fun purchase(activity: Activity, productId: String) =
        Single.error<RuStorePurchaseResult>(
            UnsupportedOperationException("RuStore Pay is not available in Google Play flavor")
        )

    override fun getActivePurchases() =
        Single.error<List<RuStorePurchaseInfo>>(
            UnsupportedOperationException("RuStore Pay is not available in Google Play flavor")
        )

    /**
     * Fails the same way as the other requests instead of emitting null, so a restore subscriber
     * sees an error, not an empty result.
     */
    override fun restore() =
        Single.error<RuStorePurchaseInfo?>(
            UnsupportedOperationException("RuStore Pay is not available in Google Play flavor")
        )
}
