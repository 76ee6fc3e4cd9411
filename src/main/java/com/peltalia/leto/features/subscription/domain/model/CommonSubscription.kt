package com.peltalia.leto.features.subscription.domain.model

import com.adapty.models.AdaptyProfile
import com.peltalia.leto.features.settings.domain.model.UserSubscription
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionOptions
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionProvider
import com.peltalia.leto.features.settings.domain.model.UserSubscriptionStatus

/**
 * Missing start or end dates become empty strings. Inactive levels offer RESTORE, active ones
 * NONE; provider is always GOOGLE_PLAY and special notes always empty. The plan follows the
 * paywall's products: one_month_free_trial is BASIC, one_month and one_year_max are MAX, the rest PRO.
 */
fun AdaptyProfile.AccessLevel.toUserSubscription(): UserSubscription {
    return UserSubscription(
        startDate = startsAt ?: "",
        endDate = expiresAt ?: "",
        status = if (isActive) UserSubscriptionStatus.ACTIVE else UserSubscriptionStatus.NOT_ACTIVE,
        options = if (isActive) UserSubscriptionOptions.NONE else UserSubscriptionOptions.RESTORE,
        provider = UserSubscriptionProvider.GOOGLE_PLAY,
        specialNote = emptyList(),
        planName = when (vendorProductId) {
            "one_month_free_trial" -> "BASIC"
            "one_month", "one_year_max" -> "MAX"
            else -> "PRO"
        }
    )
}
