/*
 * Returns the cancelled flag and calls error(), which throws IllegalStateException, only when an
 * API error comes with cancelled false; cancelled true wins over an error.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.CancelResponse

internal object CancelResponseChecker : (CancelResponse) -> Boolean {
    override fun invoke(response: CancelResponse): Boolean {
        val apiError = response.error
        if (apiError != null && !response.cancelled) {
            error(apiError.message ?: "Cancel request failed")
        }
        return response.cancelled
    }
}
