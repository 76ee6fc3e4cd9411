/*
 * Describes three paywall tiers, BASIC, PRO and MAX, as enum constants holding Android resource
 * IDs for the strings, drawables and colors that style each tier. features() and pricingOptions()
 * switch on the constant and build fresh lists of PaywallSegmentFeature and
 * PaywallSegmentPricingOption on every call. Every tier's feature list puts the same four icons in
 * the same order, so the row at one index compares one capability across tiers, and
 * isStrikethrough marks what a tier lacks. Neither switch has an else branch, so a new constant
 * needs entries in both before the code compiles.
 */
package com.peltalia.leto.features.paywallsegment.presentation

import com.peltalia.leto.R

enum class PaywallSegmentPlan(
    val titleRes: Int,
    val actionButtonRes: Int,
    val callToActionRes: Int,
    val backgroundRes: Int,
    val segmentSelectedRes: Int,
    val actionButtonBackgroundRes: Int,
    val badgeBackgroundRes: Int,
    val accentColorRes: Int,
    val accentColorEndRes: Int,
    val cardColorRes: Int,
) {
    BASIC(
        titleRes = R.string.paywall_segment_basic_title,
        actionButtonRes = R.string.paywall_segment_action_basic,
        callToActionRes = R.string.paywall_segment_call_to_action_basic,
        backgroundRes = R.drawable.bg_paywall_basic,
        segmentSelectedRes = R.drawable.bg_paywall_segment_selected_basic,
        actionButtonBackgroundRes = R.drawable.bg_paywall_action_basic,
        badgeBackgroundRes = R.drawable.bg_paywall_badge_basic,
        accentColorRes = R.color.paywall_basic_accent,
        accentColorEndRes = R.color.paywall_basic_accent_end,
        cardColorRes = R.color.paywall_basic_card,
    ),
    /**
     * PRO and MAX share one call-to-action string while BASIC has its own; every other resource
     * here differs per tier.
     */
    PRO(
        titleRes = R.string.paywall_segment_pro_title,
        actionButtonRes = R.string.paywall_segment_action_pro,
        callToActionRes = R.string.paywall_segment_call_to_action_empty,
        backgroundRes = R.drawable.bg_paywall_pro,
        segmentSelectedRes = R.drawable.bg_paywall_segment_selected_pro,
        actionButtonBackgroundRes = R.drawable.bg_paywall_action_pro,
        badgeBackgroundRes = R.drawable.bg_paywall_badge_pro,
        accentColorRes = R.color.paywall_pro_accent,
        accentColorEndRes = R.color.paywall_pro_accent_end,
        cardColorRes = R.color.paywall_pro_card,
    ),
    MAX(
        titleRes = R.string.paywall_segment_max_title,
        actionButtonRes = R.string.paywall_segment_action_max,
        callToActionRes = R.string.paywall_segment_call_to_action_empty,
        backgroundRes = R.drawable.bg_paywall_max,
        segmentSelectedRes = R.drawable.bg_paywall_segment_selected_max,
        actionButtonBackgroundRes = R.drawable.bg_paywall_action_max,
        badgeBackgroundRes = R.drawable.bg_paywall_badge_max,
        accentColorRes = R.color.paywall_max_accent,
        accentColorEndRes = R.color.paywall_max_accent_end,
        cardColorRes = R.color.paywall_max_card,
    );

    fun features(): List<PaywallSegmentFeature> =
        when (this) {
            // BASIC strikes out two of its four rows, subtitles and 4K. PRO strikes out only 4K
            // and MAX strikes out none, so the crossed-out count falls from two to one to zero as
            // the tier rises.
            BASIC -> listOf(
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_basic_layers,
                    icon = PaywallSegmentFeatureIcon.LAYERS,
                ),
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_basic_content,
                    icon = PaywallSegmentFeatureIcon.TEXT,
                ),
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_basic_subtitles,
                    icon = PaywallSegmentFeatureIcon.CAPTIONS,
                    isStrikethrough = true,
                ),
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_basic_4k,
                    icon = PaywallSegmentFeatureIcon.FOUR_K,
                    isStrikethrough = true,
                ),
            )

            // PRO differs from BASIC only in its strings and in dropping the strikethrough from
            // the subtitles row.
            PRO -> listOf(
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_pro_layers,
                    icon = PaywallSegmentFeatureIcon.LAYERS,
                ),
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_pro_content,
                    icon = PaywallSegmentFeatureIcon.TEXT,
                ),
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_pro_subtitles,
                    icon = PaywallSegmentFeatureIcon.CAPTIONS,
                ),
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_pro_4k,
                    icon = PaywallSegmentFeatureIcon.FOUR_K,
                    isStrikethrough = true,
                ),
            )

            // MAX sets isStrikethrough on no row, so every row keeps the constructor default.
            MAX -> listOf(
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_max_layers,
                    icon = PaywallSegmentFeatureIcon.LAYERS,
                ),
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_max_content,
                    icon = PaywallSegmentFeatureIcon.TEXT,
                ),
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_max_subtitles,
                    icon = PaywallSegmentFeatureIcon.CAPTIONS,
                ),
                PaywallSegmentFeature(
                    textRes = R.string.paywall_segment_feature_max_4k,
                    icon = PaywallSegmentFeatureIcon.FOUR_K,
                ),
            )
        }

    /**
     * Returns one option for BASIC and two for PRO and MAX, and each call allocates a new list.
     */
    fun pricingOptions(): List<PaywallSegmentPricingOption> =
        when (this) {
            // BASIC never sets badgeRes and its list has a single entry, so code that picks an
            // option by index must not assume a second entry exists for every tier.
            BASIC -> listOf(
                PaywallSegmentPricingOption(
                    titleRes = R.string.paywall_segment_price_basic_title,
                    priceRes = R.string.paywall_segment_price_basic_value,
                )
            )

            // Only the yearly option sets badgeRes, pointing at the tier's badge string. The
            // monthly option keeps the constructor default.
            PRO -> listOf(
                PaywallSegmentPricingOption(
                    titleRes = R.string.paywall_segment_price_pro_month_title,
                    priceRes = R.string.paywall_segment_price_pro_month_value,
                ),
                PaywallSegmentPricingOption(
                    titleRes = R.string.paywall_segment_price_pro_year_title,
                    priceRes = R.string.paywall_segment_price_pro_year_value,
                    badgeRes = R.string.paywall_segment_badge_pro,
                ),
            )

            // Same shape as PRO: monthly first, then yearly with the tier's badge, so index 1 is
            // the yearly option in both paid tiers.
            MAX -> listOf(
                PaywallSegmentPricingOption(
                    titleRes = R.string.paywall_segment_price_max_month_title,
                    priceRes = R.string.paywall_segment_price_max_month_value,
                ),
                PaywallSegmentPricingOption(
                    titleRes = R.string.paywall_segment_price_max_year_title,
                    priceRes = R.string.paywall_segment_price_max_year_value,
                    badgeRes = R.string.paywall_segment_badge_max,
                ),
            )
        }
}
