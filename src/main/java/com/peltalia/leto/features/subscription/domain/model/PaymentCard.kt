/*
 * Plain holder for a card's number, CVV and expiry date strings.
 */
package com.peltalia.leto.features.subscription.domain.model

data class PaymentCard(
    val number: String,
    val cvv: String,
    val expDate: String,
)
