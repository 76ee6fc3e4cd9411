/*
 * Holds receipt data (an INN, a receipt type that defaults to "Income", a customer receipt and an
 * account id) as a serializable model.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment

import com.peltalia.leto.quasavia.model.receipt.CustomerReceipt
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Receipt(
    @SerializedName(value = "Inn")
    val inn: String,
    @SerializedName(value = "Type")
    val type: String = "Income",
    @SerializedName(value = "CustomerReceipt")
    val customerReceipt: CustomerReceipt,
    @SerializedName(value = "AccountId")
    val accountId: String
) {

}
