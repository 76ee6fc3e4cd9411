/*
 * Gson-mapped request body that sends one Long under the key TransactionId.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment

import com.google.gson.annotations.SerializedName

data class CancelRequest(
    @SerializedName("TransactionId")
    val transactionId: Long
)
