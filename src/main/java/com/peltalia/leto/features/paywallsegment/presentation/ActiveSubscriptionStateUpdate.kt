package com.peltalia.leto.features.paywallsegment.presentation

/**
 * Marks the subscription active and stores plan name and end date as given.
 */
class ActiveSubscriptionStateUpdate(private val planName: String, private val endDate: String) : (PaywallSegmentState) -> PaywallSegmentState {
    override fun invoke(state: PaywallSegmentState): PaywallSegmentState =
        state.copy(
            hasActiveSubscription = true,
            activePlanName = planName,
            activeEndDate = endDate
        )
}
