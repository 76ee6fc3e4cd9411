/*
 * Keeps billing settings in a private SharedPreferences file and decides whether the user has
 * premium. Each instance builds its preferences handle lazily from the shared applicationContext
 * and caches it. An instance first used before that context is set therefore keeps a null handle:
 * its reads return defaults and its writes do nothing. isPremium reads the saved billing system
 * and then asks the matching source, which is the saved Google Play flag, ContentProvider's
 * premium record or SubscriptionManager's RuStore settings. Writes go through apply, so they are
 * saved asynchronously.
 */
package com.peltalia.leto.playbilling

import android.content.Context
import com.adapty.models.AdaptyPaywallProduct
import com.peltalia.leto.playbilling.model.BillingSystem
import com.peltalia.leto.tools.ContentProvider
import com.peltalia.leto.utils.GPPremiumData
import com.peltalia.leto.utils.SubscriptionManager
import com.google.gson.Gson

class BillingRepository {

    companion object {
        private const val PREFERENCES_NAME = "LetoApp"

        // ~ Preferences keys

        private const val PREMIUM_IS_ACTIVE = "prem_is_active"
        private const val BILLING_SYSTEM = "BILLING_SYSTEM"
        private const val SUBSCRIBE_GEO = "SUBSCRIBE_GEO"
        private const val GP_SUB_PERIOD = "GP_SUB_PERIOD"
        private const val UPDATE_SKIP_TIMES = "update_skip_times"
        private const val APP_VERSION = "app_version"

        /**
         * Held in memory only and shared by all instances; nothing here saves it to preferences.
         */
        var GPproducts: List<AdaptyPaywallProduct> = emptyList()
        @JvmName("writeGPproducts") fun setGPproducts(value: List<AdaptyPaywallProduct>) { GPproducts = value }

        var applicationContext: Context? = null

        /**
         * Creates a new instance for each lookup; NONE and HUAWEI_IAP give false, and a null
         * premium record or settings object also counts as false.
         */
        fun isPremium(): Boolean {
            return when (BillingRepository().billingSystem) {
                BillingSystem.NONE -> false
                BillingSystem.GOOGLE_PLAY -> BillingRepository().premiumSubscriptionIsActive
                BillingSystem.CLOUD_PAYMENTS -> {
                    if (ContentProvider.getPremium()?.isPremium() == true) {
                        true
                    } else {
                        false
                    }
                }
                BillingSystem.RUSTORE_PAY -> {
                    if (SubscriptionManager.appSettings?.hasActiveRuStoreSubscription() == true) {
                        true
                    } else {
                        false
                    }
                }
                BillingSystem.HUAWEI_IAP -> false
            }
        }
    }

    private val gson by lazy { Gson() }

    // The callers' setter-call forms of the properties below.
    @JvmName("readAppVersion") fun getAppVersion() = appVersion
    @JvmName("writeAppVersion") fun setAppVersion(value: String?) { appVersion = value }
    @JvmName("writeBillingSystem") fun setBillingSystem(value: BillingSystem) { billingSystem = value }
    @JvmName("writeSubscriptionGPPeriod") fun setSubscriptionGPPeriod(value: GPPremiumData?) { subscriptionGPPeriod = value }
    @JvmName("writePremiumSubscriptionIsActive") fun setPremiumSubscriptionIsActive(value: Boolean) { premiumSubscriptionIsActive = value }

    private val preferences by lazy {
        applicationContext?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    var appVersion: String?
        get() = preferences?.getString(APP_VERSION,null)
        set(appVersion) {
            preferences?.edit()?.putString(APP_VERSION, appVersion)?.apply()
        }

    var billingSystem: BillingSystem
        get() = BillingSystem.entries[preferences?.getInt(BILLING_SYSTEM, BillingSystem.NONE.ordinal) ?: BillingSystem.NONE.ordinal]
        set(billingSystem) {
            preferences?.edit()?.putInt(BILLING_SYSTEM, billingSystem.ordinal)?.apply()
        }

    var skipTimes: Int
        get() = preferences?.getInt(UPDATE_SKIP_TIMES, 3) ?: 3
        set(times) {
            preferences?.edit()?.putInt(UPDATE_SKIP_TIMES, times)?.apply()
        }

    var subscribeScreenGeo: String?
        get() = preferences?.getString(SUBSCRIBE_GEO, null)
        set(geoName) {
            preferences?.edit()?.putString(SUBSCRIBE_GEO, geoName)?.apply()
        }

    var subscriptionGPPeriod: GPPremiumData?
        get() {
            // An unset key passes null to Gson, which yields null.
            return gson.fromJson(preferences?.getString(GP_SUB_PERIOD, null), GPPremiumData::class.java)
        }
        set(value) {
            // A null value is written as the JSON text null, which reads back as null.
            preferences?.edit()?.putString(GP_SUB_PERIOD, gson.toJson(value))?.apply()
        }

    var premiumSubscriptionIsActive: Boolean
        get() = preferences?.getBoolean(PREMIUM_IS_ACTIVE, false) == true
        set(value) {
            preferences?.edit()?.putBoolean(PREMIUM_IS_ACTIVE, value)?.apply()
        }

}
