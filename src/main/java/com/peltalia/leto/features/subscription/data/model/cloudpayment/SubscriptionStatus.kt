/*
 * Lists the five states a subscription can be in.
 */
package com.peltalia.leto.features.subscription.data.model.cloudpayment

enum class SubscriptionStatus {
    Active,
    PastDue,
    Cancelled,
    Rejected,
    Expired
}
