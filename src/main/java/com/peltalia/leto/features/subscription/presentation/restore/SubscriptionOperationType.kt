/*
 * Tells which of the two subscription operations to run: cancelling or restoring.
 */
package com.peltalia.leto.features.subscription.presentation.restore

enum class SubscriptionOperationType {
    CANCEL,
    RESTORE
}
