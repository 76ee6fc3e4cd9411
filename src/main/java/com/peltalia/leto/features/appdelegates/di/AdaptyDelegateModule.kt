/*
 * Registers an AppDelegate that, when the app is created, sends Adapty logs to debugConsole,
 * activates the SDK and then starts three asynchronous requests whose callbacks write into
 * AppSettings. One saves the profile id and pings CRM, one caches a paywall's products, and one
 * records the active access level and sets flags on BillingRepository. That last refresh runs
 * again from a process lifecycle observer, throttled by a timestamp stored in AppSettings.
 * Activation comes before every other Adapty call in onAppCreate.
 */
package com.peltalia.leto.features.appdelegates.di

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.adapty.Adapty
import com.adapty.models.AdaptyConfig
import com.adapty.utils.AdaptyLogLevel
import com.adapty.utils.AdaptyResult
import com.peltalia.leto.features.core.delegates.AppDelegate
import com.peltalia.leto.playbilling.BillingRepository
import com.peltalia.leto.playbilling.model.BillingSystem
import com.peltalia.leto.utils.AppSettings
import com.peltalia.leto.utils.SubscriptionUtils
import com.peltalia.leto.utils.debugConsole
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

@Module
object AdaptyDelegateModule {
    private const val ADAPTY_API_KEY = "YOUR_ADAPTY_PUBLIC_SDK_KEY"
    /**
     * Minimum gap between non-forced refreshes: after a refresh at 100000 ms, an onStart at 120000
     * is skipped because the gap is 20000, and one at 140000 refreshes.
     */
    private const val REFRESH_THROTTLE_MS = 30_000L

    @Provides
    @Singleton
    @IntoSet
    fun provideAdapty(
        application: Application,
        appSettings: AppSettings,
    ): AppDelegate = object : AppDelegate {
        override fun onAppCreate() {
            Adapty.setLogLevel(AdaptyLogLevel.VERBOSE)
            Adapty.setLogHandler { level, message ->
                debugConsole("AdaptyLogs - $level $message")
            }
            Adapty.activate(
                application,
                AdaptyConfig.Builder(ADAPTY_API_KEY)
                    .withObserverMode(false)
                    .withCustomerUserId(null)
                    .withIpAddressCollectionDisabled(false)
                    .withAdIdCollectionDisabled(false)
                    .build(),
            )

            // This request is separate from the refresh below; on success the profile id is stored
            // before pingCRM runs, and on error nothing happens.
            Adapty.getProfile { result ->
                if (result is AdaptyResult.Success) {
                    val profile = result.value
                    appSettings.adaptyProfileId = profile.profileId
                    debugConsole("AdaptyDelegateModule profileId=${profile.profileId}")
                    SubscriptionUtils.pingCRM(application)
                }
            }

            // Prefetch products
            Adapty.getPaywall("new_main_paywall", "en") { result ->
                when (result) {
                    is AdaptyResult.Success -> {
                        // Products are requested only after the "new_main_paywall" paywall loads;
                        // a failure at either step is only logged and leaves
                        // preCachedAdaptySubscriptions unchanged.
                        Adapty.getPaywallProducts(
                            paywall = result.value
                        ) { paywallResult ->
                            when (paywallResult) {
                                is AdaptyResult.Success -> {
                                    appSettings.preCachedAdaptySubscriptions =
                                        paywallResult.value
                                }
                                is AdaptyResult.Error -> {
                                    debugConsole("AdaptyDelegateModule adapty error ")
                                }
                            }
                        }
                    }
                    is AdaptyResult.Error -> {
                        debugConsole("AdaptyDelegateModule error")
                    }
                }
            }
            // Passing force skips the throttle, so every launch requests the profile even if a
            // recent timestamp is stored.
            refreshAdaptyProfileToAppSettings(appSettings, force = true)
            // The timestamp is written only when a request succeeds, so an onStart that arrives
            // before the launch request returns still sends its own request.
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    refreshAdaptyProfileToAppSettings(appSettings, force = false)
                }
            })
        }
    }

    private fun refreshAdaptyProfileToAppSettings(appSettings: AppSettings, force: Boolean) {
        if (!force) {
            val now = System.currentTimeMillis()
            val last = appSettings.adaptyUserSubscriptionLastUpdateTime
            // A stored value of 0 means no successful refresh is on record, so the request always
            // goes ahead.
            if (last > 0L && now - last < REFRESH_THROTTLE_MS) return
        }

        Adapty.getProfile { result ->
            if (result is AdaptyResult.Success) {
                val profile = result.value
                // Takes the first active access level in the map's iteration order, or null when
                // none is active.
                val premiumLevel =
                    profile.accessLevels.values.firstOrNull { it.isActive }

                // Written even when null, which clears a previously stored subscription.
                appSettings.googlePlaySubscription = premiumLevel
                appSettings.adaptyUserSubscriptionLastUpdateTime = System.currentTimeMillis()

                // Only an active level sets billingSystem; the inactive branch clears the premium
                // flag and leaves billingSystem as it was.
                if (premiumLevel != null) {
                    BillingRepository().premiumSubscriptionIsActive = true
                    BillingRepository().billingSystem = BillingSystem.GOOGLE_PLAY
                } else {
                    BillingRepository().premiumSubscriptionIsActive = false
                }

                debugConsole(
                    "AdaptyDelegateModule getProfile active=${premiumLevel?.isActive} " +
                        "level=${premiumLevel?.id} product=${premiumLevel?.vendorProductId}"
                )
            } else if (result is AdaptyResult.Error) {
                // The timestamp is not updated on error, so the next onStart retries without
                // waiting for the throttle.
                debugConsole("AdaptyDelegateModule getProfile error: ${result.error.message}")
            }
        }
    }
}
