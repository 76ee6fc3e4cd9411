/*
 * Holds the ids and status returned for one purchase.
 */
package com.peltalia.leto.features.billing

data class RuStorePurchaseResult(
    val purchaseId: String,
    val invoiceId: String,
    val productId: String,
    val status: String,
)
