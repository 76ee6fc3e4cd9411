/*
 * Describes a recurring charge to create: the paying account and its card token, the amount, and a
 * schedule set by start date, interval and period, with an optional cap on periods and an optional
 * receipt.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import ru.quasavia.sdk.models.Currency

/**
 * Gson takes JSON keys from SerializedName, while kotlinx serialization uses the property names.
 * Currency defaults to the SDK's RUB code. maxPeriods and customerReceipt default to null, which
 * Gson omits unless null serialization is enabled.
 */
@Serializable
data class CreateSubscriptionRequest(
    @SerializedName("Token")
    val token: String,
    @SerializedName("AccountId")
    val accountId: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("Email")
    val email: String,
    @SerializedName("Amount")
    val amount: Int,
    @SerializedName("Currency")
    val currency: String = Currency.CODE_RUB,
    @SerializedName("RequireConfirmation")
    val requireConfirmation: Boolean,
    @SerializedName("StartDate")
    val startDate: String,
    @SerializedName("Interval")
    val interval: String,
    @SerializedName("Period")
    val period: Int,
    @SerializedName("MaxPeriods")
    val maxPeriods: Int? = null,
    @SerializedName("CultureName")
    val cultureName: String,
    @SerializedName("CustomerReceipt")
    val customerReceipt: CustomerReceipt? = null
)
