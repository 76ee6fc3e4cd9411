package com.peltalia.leto.features.settings.domain.model

/**
 * Провайдер, через которого совершена покупка.
 */
enum class UserSubscriptionProvider {
    /**
     * Written into UserSubscription parcels by name and read back with valueOf.
     */
    GOOGLE_PLAY,
    CLOUD_PAYMENT,
    RUSTORE
}
