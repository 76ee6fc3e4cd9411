package com.peltalia.leto.features.paywallsegment.presentation

/**
 * Blocks the paywall for an active subscription and stores plan name and end date as given.
 */
class ActiveSubscriptionStateUpdate(private val planName: String, private val endDate: String) : (PaywallSegmentState) -> PaywallSegmentState {
    override fun invoke(state: PaywallSegmentState): PaywallSegmentState =
        state.copy(
            isSubscriptionBlocked = true,
            blockedPlanName = planName,
            blockedEndDate = endDate
        )
}
