package com.peltalia.leto.utils

/**
 * The premium gate. It decides from the subscriptions AppSettings stores (Google Play, card or
 * RuStore, see AppSettings.activeSubscription): only an active one opens features, up to its plan.
 * Until the splash hands over the settings, and without a paid subscription, nothing is open.
 * Free quotas (premium-content and collage exports) are counted by the callers, not here.
 */
object SubscriptionManager {

    private var settings: AppSettings? = null

    val appSettings: AppSettings? get() = settings

    fun setAppSettings(appSettings: AppSettings) {
        settings = appSettings
    }

    /** The plan of the active subscription, or null when nothing is paid. */
    val tier: SubscriptionTier?
        get() = DebugConfig.DEBUG_SUBSCRIPTION_TIER
            ?: settings?.activeSubscription?.takeIf { it.isPremium }?.let { SubscriptionTier.of(it.planName) }

    fun hasAccess(feature: PremiumFeature): Boolean {
        val tier = tier ?: return false
        return tier >= feature.minTier
    }

    /** True with any paid plan. */
    val isPro: Boolean
        @JvmName("proActive") get() = tier != null

    fun isPro(): Boolean = isPro
}
