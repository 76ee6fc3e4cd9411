// Stand-in for the Adapty SDK (com.adapty; no registry serves it, and the real one needs Adapty's servers and Play
// Billing): only the members the app calls. It answers unpaid: see Adapty.kt.
package com.adapty.models

import java.math.BigDecimal

/** A store product of a paywall. Plain fields, so Gson can store and read it back. */
class AdaptyPaywallProduct(
    val vendorProductId: String,
    val price: Price,
    val subscriptionDetails: AdaptyProductSubscriptionDetails?,
) {
    class Price(
        val amount: BigDecimal,
        val localizedString: String,
        val currencyCode: String,
    ) {
        override fun toString() = localizedString
    }
}

class AdaptyProductSubscriptionDetails(
    val basePlanId: String,
    val offerId: String?,
    val subscriptionPeriod: AdaptyProductSubscriptionPeriod,
    val introductoryOfferPhases: List<AdaptyProductDiscountPhase>,
)

class AdaptyProductSubscriptionPeriod(
    val unit: AdaptyPeriodUnit,
)

class AdaptyProductDiscountPhase(
    val price: AdaptyPaywallProduct.Price,
    val numberOfPeriods: Int,
)

enum class AdaptyPeriodUnit { WEEK, MONTH, YEAR }
