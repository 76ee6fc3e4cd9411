/*
 * Models one receipt line with price, quantity, optional vat and amount, all kept as strings; Gson
 * maps it to capitalized keys, kotlinx.serialization to property names.
 */
package com.peltalia.leto.quasavia.model.receipt

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Amount defaults to the price string itself, not price multiplied by quantity.
 */
@Serializable
data class Item(
    @SerializedName("Label")
    val label: String,
    @SerializedName("Price")
    val price: String,
    @SerializedName("Quantity")
    val quantity: String = "1",
    @SerializedName("Vat")
    val vat: String? = null,
    @SerializedName("Amount")
    val amount: String = price
)
