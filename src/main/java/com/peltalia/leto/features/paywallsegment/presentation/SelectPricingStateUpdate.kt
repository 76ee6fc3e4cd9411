/*
 * Stores a pricing index for whichever plan is currently selected, so BASIC, PRO and MAX each keep
 * their own separate choice.
 */
package com.peltalia.leto.features.paywallsegment.presentation

class SelectPricingStateUpdate(private val index: Int) : (PaywallSegmentState) -> PaywallSegmentState {
    override fun invoke(state: PaywallSegmentState): PaywallSegmentState = when (state.selectedPlan) {
        PaywallSegmentPlan.BASIC -> state.copy(selectedBasicIndex = index)
        PaywallSegmentPlan.PRO -> state.copy(selectedProIndex = index)
        PaywallSegmentPlan.MAX -> state.copy(selectedMaxIndex = index)
    }
}
