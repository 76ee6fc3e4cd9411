/*
 * Holds a plain offer: price, trial length, currency code and discount flag.
 */
package com.peltalia.leto.features.subscription.domain.model

data class SubscriptionOffer(
    val price: Int,
    val freeTrial: Int = 0,
    val currencySynbol: String = "RUB",
    val showDiscount: Boolean = false,
)
