package com.peltalia.leto.utils

/**
 * The features behind the premium gate and the lowest plan that opens each. As on the paywall,
 * every plan has the layers and the content; 4K export is MAX only.
 */
enum class PremiumFeature(val minTier: SubscriptionTier) {
    EXPORT_PREMIUM_CONTENT(SubscriptionTier.BASIC),
    EXPORT_OVER_5_LAYERS(SubscriptionTier.BASIC),
    EXPORT_4K(SubscriptionTier.MAX),
    CUSTOM_FONT(SubscriptionTier.BASIC),
    COLLAGES(SubscriptionTier.BASIC),
}
