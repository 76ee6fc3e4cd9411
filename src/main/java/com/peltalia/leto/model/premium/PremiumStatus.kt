/*
 * Lifecycle states of Premium; Subscription.status must match these names exactly.
 */
package com.peltalia.leto.model.premium

enum class PremiumStatus {
    Active,
    PastDue,
    Cancelled,

    @SuppressWarnings("unused")
    Rejected,
    Expired
}
