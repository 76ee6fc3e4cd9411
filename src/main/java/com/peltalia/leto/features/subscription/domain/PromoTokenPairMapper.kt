/*
 * Pairs the token given at construction with each response it receives, token first, so both
 * travel downstream together.
 */
package com.peltalia.leto.features.subscription.domain

import com.peltalia.leto.features.subscription.data.model.cloudpayment.backend.PromoActivateResponse

internal class PromoTokenPairMapper(private val token: String) : (PromoActivateResponse) -> Pair<String, PromoActivateResponse> {
    override fun invoke(response: PromoActivateResponse): Pair<String, PromoActivateResponse> {
        return token to response
    }
}
