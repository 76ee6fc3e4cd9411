package com.peltalia.leto.features.subscription.domain

/**
 * An error the subscription backend answered with: its API code (e.g. PROMO_INVALID) and message.
 */
class CloudPromoApiException(val code: String?, message: String) : RuntimeException(message)
