/*
 * Turns an auth-credentials response into true or a CloudPromoApiException, using the error's code
 * when an error is present and INTERNAL_ERROR otherwise.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.AuthCredentialsResponse

internal object AuthCredentialsResponseValidator : (AuthCredentialsResponse) -> Boolean {
    override fun invoke(response: AuthCredentialsResponse): Boolean {
        response.error?.let {
            throw CloudPromoApiException(
                code = it.code,
                message = it.message ?: "Auth credentials request failed"
            )
        }

        // An error object is checked before these flags; without one, either flag being true
        // succeeds, and both being null or false throws.
        if (response.sent == true || response.success == true) {
            return true
        }

        throw CloudPromoApiException(
            code = "INTERNAL_ERROR",
            message = response.message ?: "Auth credentials request failed"
        )
    }
}
