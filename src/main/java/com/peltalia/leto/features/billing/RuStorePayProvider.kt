/*
 * Declares the RuStore Pay operations; product lookups, purchases, active-purchase queries and
 * restore deliver their results as RxJava Singles, and restore may emit null.
 */
package com.peltalia.leto.features.billing

import android.app.Activity

import io.reactivex.Single

/**
 * Интерфейс для работы с RuStore Pay.
 */
interface RuStorePayProvider {
    fun initialize()
    fun isAvailable(): Boolean
    fun getProducts(productIds: List<String>): Single<List<RuStoreProductResult>>
    fun purchase(activity: Activity, productId: String): Single<RuStorePurchaseResult>
    fun getActivePurchases(): Single<List<RuStorePurchaseInfo>>
    fun restore(): Single<RuStorePurchaseInfo?>
}
