/*
 * Pairs a transaction id with a PaRes string, which Gson writes under capitalized keys.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment

import com.google.gson.annotations.SerializedName

data class ThreeDsRequest(
    @SerializedName("TransactionId")
    val transactionId: Long,
    @SerializedName("PaRes")
    val paRes: String
) {
}
