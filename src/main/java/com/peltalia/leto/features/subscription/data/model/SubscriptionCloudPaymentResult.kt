/*
 * Immutable description of one subscription offer's price, trial, plan and billing interval, with
 * intro-offer fields kept beside the regular price fields.
 */
package com.peltalia.leto.features.subscription.data.model

/**
 * The default period follows isYearSubscription only, so true gives 12 and false gives 1, whatever
 * interval is passed.
 */
data class SubscriptionCloudPaymentResult(
    val productId: String = "",
    val price: Int,
    val formattedPrice: String? = null,
    val freeTrial: Int = 0,
    val showDiscount: Boolean = false,
    val savingPercent: Int? = null,
    val badgeText: String? = null,
    val isYearSubscription: Boolean = false,
    val planId: String = PLAN_MAX,
    val interval: String = INTERVAL_MONTH,
    val period: Int = if (isYearSubscription) 12 else 1,
    val isIntroOffer: Boolean = false,
    val introCycles: Int = 0,
    val regularPrice: Int? = null,
    val regularFormattedPrice: String? = null
) {
    /**
     * Plan and interval strings, two of which serve as the planId and interval defaults.
     */
    companion object {
        const val PLAN_BASIC = "BASIC"
        const val PLAN_MAX = "MAX"
        const val PLAN_PRO = "PRO"
        const val INTERVAL_MONTH = "Month"
        const val INTERVAL_WEEK = "Week"
        const val INTERVAL_YEAR = "Year"
    }
}
