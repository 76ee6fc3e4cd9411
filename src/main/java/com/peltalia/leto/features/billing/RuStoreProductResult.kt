/*
 * Holds one product's id, title, price, label, currency and period, plus optional promo and trial
 * terms that default to false, zero or empty.
 */
package com.peltalia.leto.features.billing

data class RuStoreProductResult(
    val productId: String,
    val title: String,
    val price: Int,
    val priceLabel: String,
    val currency: String,
    val period: String,
    val hasPromo: Boolean = false,
    val promoPrice: Int = 0,
    val promoPeriod: String = "",
    val promoCycles: Int = 0,
    val hasTrial: Boolean = false,
    val trialPeriod: String = "",
)
