/*
 * Describes the body of a card payment request: an amount, currency, IP address, name and card
 * cryptogram, plus optional email, invoice, account, culture and JSON data fields.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentRequest(
    @SerializedName("Amount")
    val amount: String,

    @SerializedName("Currency")
    val currency: String,

    @SerializedName("IpAddress")
    val ipAddress: String,

    @SerializedName("Name")
    val name: String,

    @SerializedName("CardCryptogramPacket")
    val cryptogram: String,

    @SerializedName("Email")
    val email: String? = null,

    @SerializedName("InvoiceId")
    val invoiceId: String? = null,

    @SerializedName("Description")
    val description: String? = null,

    @SerializedName("AccountId")
    val accountId: String? = null,

    @SerializedName("CultureName")
    val cultureName: String? = null,

    @SerializedName("JsonData")
    val jsonData: String? = null
)
