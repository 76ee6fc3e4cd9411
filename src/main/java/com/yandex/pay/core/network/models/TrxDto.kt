/*
 * Models a transaction's state decoded from JSON: version, status and transaction id must be
 * present, while action, actionUrl and reasonCode fall back to null when their keys are absent.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.transaction.TransactionId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class TrxDto(
    val version: Int,
    val status: String,
    @SerialName("transaction_id")
    val transactionId: TransactionId,
    val action: String? = null,
    @SerialName("action_url")
    val actionUrl: String? = null,
    @SerialName("reason_code")
    val reasonCode: String? = null
)
