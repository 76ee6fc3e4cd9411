/*
 * Returns a copy of the state with every field left unchanged.
 */
package com.peltalia.leto.features.paywallsegment.presentation

object ResetStateOnLoadProducts : (PaywallSegmentState) -> PaywallSegmentState {
    override fun invoke(state: PaywallSegmentState): PaywallSegmentState = state.copy()
}
