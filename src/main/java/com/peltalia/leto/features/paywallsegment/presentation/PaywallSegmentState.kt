/*
 * Parcelable paywall state: the chosen plan, a separately remembered option index for each plan,
 * and details of a blocked subscription.
 */
package com.peltalia.leto.features.paywallsegment.presentation

import com.peltalia.leto.features.core.presentation.BaseState
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaywallSegmentState(
    val selectedPlan: PaywallSegmentPlan = PaywallSegmentPlan.BASIC,
    val selectedBasicIndex: Int = 0,
    val selectedProIndex: Int = 1,
    val selectedMaxIndex: Int = 1,
    val isSubscriptionBlocked: Boolean = false,
    val blockedPlanName: String = "",
    val blockedEndDate: String = ""
) : BaseState {
    /**
     * Returns the stored index for the given plan; because this when has no else branch, a new
     * plan value stops compiling here until it is mapped.
     */
    fun selectedIndexFor(plan: PaywallSegmentPlan): Int = when (plan) {
        PaywallSegmentPlan.BASIC -> selectedBasicIndex
        PaywallSegmentPlan.PRO -> selectedProIndex
        PaywallSegmentPlan.MAX -> selectedMaxIndex
    }
}
