/*
 * Subscription states; only ACTIVE makes UserSubscription.isPremium true.
 */
package com.peltalia.leto.features.settings.domain.model

/**
 * Статусы подписки пользователя.
 */
enum class UserSubscriptionStatus {
    ACTIVE,
    NOT_ACTIVE,
    PAYMENT_ERROR
}
