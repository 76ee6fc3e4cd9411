/*
 * Holds the Parcelable arguments for opening a paywall: the payment method, the call path and
 * whether to show the onboarding button.
 */
package com.peltalia.leto.features.subscription.presentation

import android.os.Parcelable
import com.peltalia.leto.features.subscription.domain.model.SubscriptionType
import kotlinx.parcelize.Parcelize

/**
 * With type and subscriptionType null and feature X, the secondary constructor yields
 * paymentMethod X. With all three null it falls back to GOOGLEPLAY.
 */
@Parcelize
data class SubscribeParams(
    val paymentMethod: SubscriptionType = SubscriptionType.GOOGLEPLAY,
    val path: CallPath = CallPath.ONBOARDING,
    val showOnboardingButton: Boolean = false
) : Parcelable {
    /** The names some screens build it with: the method as type/subscriptionType/feature. */
    constructor(
        type: SubscriptionType? = null, subscriptionType: SubscriptionType? = null, feature: SubscriptionType? = null,
        callPath: CallPath, showOnboardingOffer: Boolean = false
    ) : this(type ?: subscriptionType ?: feature ?: SubscriptionType.GOOGLEPLAY, callPath, showOnboardingOffer)
}
