/*
 * One paywall feature row: a text resource, an icon, and an optional strikethrough.
 */
package com.peltalia.leto.features.paywallsegment.presentation

import androidx.annotation.StringRes

data class PaywallSegmentFeature(
    @StringRes val textRes: Int,
    val icon: PaywallSegmentFeatureIcon,
    val isStrikethrough: Boolean = false
)
