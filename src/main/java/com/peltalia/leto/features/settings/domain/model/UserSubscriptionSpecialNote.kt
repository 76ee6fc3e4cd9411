package com.peltalia.leto.features.settings.domain.model

/**
 * Флаги, модифицирующие поведение/представление подписки.
 */
enum class UserSubscriptionSpecialNote {
    /**
     * Parcelled one name per entry after a count, so the list may be empty.
     */
    CANCELLED_BUT_ACTIVE,
}
