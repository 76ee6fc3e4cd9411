/*
 * Maps Play Billing product details to the ProductUI model, taking all price data from the first
 * pricing phase of the first subscription offer.
 */
@file:JvmName("BillingManagerKt")

package com.peltalia.leto.playbilling

import com.peltalia.leto.ui.premium.model.ProductUI
import com.android.billingclient.api.ProductDetails

/**
 * Needs at least one offer with one pricing phase, or the !! and index access throw. cost is whole
 * units by integer division, so 4990000 micros gives 4, and isTrial is true only for one_year.
 */
internal fun ProductDetails.toProductUI(): ProductUI {
    return ProductUI(
            productId = productId,
            description =
            subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[0]?.formattedPrice.toString(),
            cost =
            ((this.subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[0]?.priceAmountMicros
                    ?: 0L) / 1000000).toInt(),
            isTrial = this.productId == BillingManager.YEAR_SUB,
            currencyCode =
            subscriptionOfferDetails?.get(0)?.pricingPhases!!.pricingPhaseList[0]?.priceCurrencyCode
    )
}
