/*
 * A pricing option made of string resource ids; the badge defaults to null.
 */
package com.peltalia.leto.features.paywallsegment.presentation

import androidx.annotation.StringRes

data class PaywallSegmentPricingOption(
    @StringRes val titleRes: Int,
    @StringRes val priceRes: Int,
    @StringRes val badgeRes: Int? = null
)
