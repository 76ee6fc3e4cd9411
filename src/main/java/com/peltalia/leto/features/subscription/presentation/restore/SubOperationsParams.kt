/*
 * Parcelable fragment argument holding the subscribe params returned on success, the operation to
 * run, an optional email prefill and a restore mode.
 */
package com.peltalia.leto.features.subscription.presentation.restore

import android.os.Parcelable
import com.peltalia.leto.features.subscription.presentation.SubscribeParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubOperationsParams(
    val params: SubscribeParams,
    val operation: SubscriptionOperationType,
    val prefillEmail: String? = null,
    val preferredMode: RestoreAuthMode = RestoreAuthMode.PASSWORD,
) : Parcelable {
    /**
     * Leaves prefillEmail null.
     */
    constructor(subscribeParams: SubscribeParams, operationType: SubscriptionOperationType, mode: RestoreAuthMode) :
        this(subscribeParams, operationType, preferredMode = mode)
}
