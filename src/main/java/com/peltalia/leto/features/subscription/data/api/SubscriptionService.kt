/*
 * Loads the subscription products a paywall shows, either from Adapty's SDK or from a backend
 * paywall config that is flattened into SubscriptionCloudPaymentResult items. Backend results are
 * stored in AppSettings together with a fetch timestamp. Within five minutes of that timestamp the
 * stored list is returned unless a refresh is forced, and a failed request falls back to any
 * stored list. The Adapty path falls back the same way to pre-cached products and errors only when
 * that list is empty. A backend request also writes the basic plan's regular price and intro cycle
 * count into AppSettings as side effects.
 */
package com.peltalia.leto.features.subscription.data.api

import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyResult
import com.peltalia.leto.features.core.resource.ResourceProvider
import com.peltalia.leto.features.subscription.data.model.SubscriptionCloudPaymentResult
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.debugConsole
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject

class SubscriptionService @Inject constructor(
    private val appSettings: AppSettings,
    private val cloudPaymentBackendService: CloudPaymentBackendService,
    private val resourceProvider: ResourceProvider
) {
    /**
     * Returns the stored list with no freshness check, so it may be stale or empty.
     */
    fun getCachedQuasaViaSubscriptions(): List<SubscriptionCloudPaymentResult> {
        return appSettings.cloudPaywallProductsCache
    }

    fun prefetchQuasaViaSubscriptions(forceRefresh: Boolean = false): Single<List<SubscriptionCloudPaymentResult>> {
        return requestQuasaViaSubscriptions(forceRefresh = forceRefresh)
    }

    fun requestAdaptySubscritions(): Single<List<AdaptyPaywallProduct>> {
        return Single.create { emitter ->
            debugConsole("AdaptyInteractor start")

            // Read once per subscription, before either network call, so both failure branches
            // fall back to this same snapshot.
            val preCachedAdaptySubscriptions = appSettings.getPreCachedAdaptySubscriptions()

            // Products are requested only after the paywall lookup succeeds; an error at either
            // stage takes the same fallback-or-error branch.
            Adapty.getPaywall("new_main_paywall", "en") { result ->
                if (result is AdaptyResult.Success) {
                    Adapty.getPaywallProducts(result.value) { result ->
                        if (result is AdaptyResult.Success) {
                            debugConsole("SubscriptionService success")
                            emitter.onSuccess(result.value)
                        } else if (result is AdaptyResult.Error) {
                            debugConsole("SubscriptionService adapty error ")
                            if (preCachedAdaptySubscriptions.isEmpty()) {
                                emitter.onError(result.error)
                            } else {
                                emitter.onSuccess(preCachedAdaptySubscriptions)
                            }
                        }
                    }
                } else if (result is AdaptyResult.Error) {
                    debugConsole("AdaptyInteractor error")
                    if (preCachedAdaptySubscriptions.isEmpty()) {
                        emitter.onError(result.error)
                    } else {
                        emitter.onSuccess(preCachedAdaptySubscriptions)
                    }
                }
            }
        }
    }

    fun requestQuasaViaSubscriptions(forceRefresh: Boolean = false): Single<List<SubscriptionCloudPaymentResult>> {
        val cachedProducts = appSettings.cloudPaywallProductsCache
        val cacheFetchedAtMs = appSettings.cloudPaywallProductsCacheFetchedAtMs
        // Worked example: a fetch four minutes ago gives 240000 ms, which is at most 300000, so
        // the cache counts as fresh.
        val isFresh = System.currentTimeMillis() - cacheFetchedAtMs <= CLOUD_PAYWALL_CACHE_TTL_MS
        // The cache is returned only if it is fresh, non-empty and not force-refreshed; an empty
        // cached list always triggers a request.
        if (!forceRefresh && cachedProducts.isNotEmpty() && isFresh) {
            return Single.just(cachedProducts)
        }

        // Keeps the first two characters, lowercased, so a locale such as "ru_RU" becomes "ru".
        val language = resourceProvider.getUserLocale().take(2).lowercase(Locale.ROOT)
        val jwt = appSettings.getCloudPaymentJwtToken()
        val jwtExpiresAt = appSettings.getCloudPaymentJwtExpiresAtMs()
        // A Bearer header is sent only when the token is non-blank and its expiry lies in the
        // future; otherwise the request goes out with a null header.
        val authHeader = if (!jwt.isNullOrBlank() && jwtExpiresAt > System.currentTimeMillis()) {
            "Bearer $jwt"
        } else null

        return cloudPaymentBackendService.getPaywallConfig(
            "android",
            language,
            "3.2.9",
            authHeader
        ).map { config ->
            // sync basic regular price + intro trial info from config
            val basicPlan = config.plans.find { it.planId.equals("basic", ignoreCase = true) }
            // The regular price comes from the basic plan's first non-intro product; when it has
            // no formatted price, one is built from the raw price with a ruble sign.
            basicPlan?.products?.firstOrNull { it.introOffer != true }?.let {
                appSettings.setCloudPaywallBasicRegularFormattedPrice(
                    it.formattedPrice ?: "${it.price} ₽"
                )
            }
            // Only an intro product with a positive cycle count qualifies, and storing 0 otherwise
            // clears any value kept from an earlier fetch.
            val basicIntro = basicPlan?.products?.firstOrNull { it.introOffer == true && (it.introCycles ?: 0) > 0 }
            appSettings.setCloudPaywallBasicIntroCycles(basicIntro?.introCycles ?: 0)

            // Flatten to List<SubscriptionCloudPaymentResult>
            config.plans.flatMap { plan ->
                plan.products.map { prod ->
                    val planName = when (plan.planId.lowercase()) {
                        "basic" -> "BASIC"
                        "pro" -> "PRO"
                        "max" -> "MAX"
                        else -> plan.planId.uppercase()
                    }
                    val intervalName = when (prod.interval.lowercase()) {
                        "month" -> "Month"
                        "week" -> "Week"
                        "year" -> "Year"
                        else -> prod.interval
                    }
                    // Flags a product as yearly when its period is at least 12 or its interval is
                    // year; for example, interval "month" with period 12 counts as yearly.
                    val isLifetime = prod.period >= 12 || intervalName.equals("Year", true)
                    val trial = prod.trialDays ?: 0
                    // A discount is shown when the saving is positive or a non-blank badge exists;
                    // a null saving counts as 0.
                    val isPopular = (prod.savingPercent ?: 0) > 0 || !prod.badgeText.isNullOrBlank()
                    SubscriptionCloudPaymentResult(
                        productId = prod.productId,
                        price = prod.price,
                        formattedPrice = prod.formattedPrice,
                        freeTrial = trial,
                        showDiscount = isPopular,
                        savingPercent = prod.savingPercent,
                        badgeText = prod.badgeText,
                        isYearSubscription = isLifetime,
                        planId = planName,
                        interval = intervalName,
                        period = prod.period,
                        isIntroOffer = prod.introOffer == true,
                        introCycles = prod.introCycles ?: 0,
                        regularPrice = prod.regularPrice,
                        regularFormattedPrice = prod.regularFormattedPrice
                    )
                }
            }
        }.doOnSuccess { products ->
            appSettings.setCloudPaywallProductsCache(products)
            // The timestamp is written only on success, so each successful fetch restarts the
            // five-minute freshness window.
            appSettings.setCloudPaywallProductsCacheFetchedAtMs(System.currentTimeMillis())
        }.onErrorResumeNext { error ->
            if (cachedProducts.isNotEmpty()) {
                Single.just(cachedProducts)
            } else {
                Single.error(error)
            }
        }
    }

    companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms, which is five minutes.
         */
        private const val CLOUD_PAYWALL_CACHE_TTL_MS = 5 * 60 * 1000L
    }
}
