/*
 * Describes one purchase by its ids and status; the price, dates and grace flag default to zero,
 * empty, RUB or false when not supplied.
 */
package com.peltalia.leto.features.billing

data class RuStorePurchaseInfo(
    val purchaseId: String,
    val productId: String,
    val invoiceId: String,
    val status: String,
    val currentPrice: Int = 0,
    val currentPriceLabel: String = "",
    val currency: String = "RUB",
    val expirationDateMs: Long = 0L,
    val purchaseDateMs: Long = 0L,
    val isGracePeriod: Boolean = false,
)
