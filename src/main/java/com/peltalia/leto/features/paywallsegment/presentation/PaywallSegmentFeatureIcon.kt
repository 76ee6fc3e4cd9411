/*
 * Icons a paywall feature row can show; each feature picks one.
 */
package com.peltalia.leto.features.paywallsegment.presentation

enum class PaywallSegmentFeatureIcon {
    LAYERS,
    TEXT,
    CAPTIONS,
    FOUR_K
}
