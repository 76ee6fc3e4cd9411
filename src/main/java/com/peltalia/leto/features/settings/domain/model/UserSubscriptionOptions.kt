package com.peltalia.leto.features.settings.domain.model

/**
 * Кнопки, доступные для покупки/управления подпиской в UI.
 */
enum class UserSubscriptionOptions {
    /**
     * Written into UserSubscription parcels by name and read back with valueOf.
     */
    RESTORE,
    CANCEL,
    NONE
}
