/*
 * Returns the state with the given plan marked as selected, all other fields unchanged.
 */
package com.peltalia.leto.features.paywallsegment.presentation

class SelectPlanStateUpdate(private val plan: PaywallSegmentPlan) : (PaywallSegmentState) -> PaywallSegmentState {
    override fun invoke(state: PaywallSegmentState): PaywallSegmentState = state.copy(selectedPlan = plan)
}
