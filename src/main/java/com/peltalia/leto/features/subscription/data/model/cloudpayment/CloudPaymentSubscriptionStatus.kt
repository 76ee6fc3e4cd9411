/*
 * Maps subscription states to their status strings.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment

enum class CloudPaymentSubscriptionStatus(val status: String?) {
    Active("Active"),
    PastDue("PastDue"),
    Cancelled("Cancelled"),
    Rejected("Rejected"),
    Expired("Expired"),
    /**
     * Undefined keeps a null status, separate from Empty's empty string.
     */
    Undefined(null),
    Empty("")
}
